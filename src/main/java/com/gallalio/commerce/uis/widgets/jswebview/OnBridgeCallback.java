/*
 * A single-method callback that receives string data from the JavaScript bridge.
 */
package com.gallalio.commerce.uis.widgets.jswebview;

/**
 * 描述：js与android交互桥接的回调接口
 */
public interface OnBridgeCallback{
    void onCallBack(String data);
}
