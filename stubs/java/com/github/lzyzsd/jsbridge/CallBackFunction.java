package com.github.lzyzsd.jsbridge;

/** Stand-in for JsBridge's answer to a page's call (see BridgeWebView). */
public interface CallBackFunction {
    void onCallBack(String data);
}
