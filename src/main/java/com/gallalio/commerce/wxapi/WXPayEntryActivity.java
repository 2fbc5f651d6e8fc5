/*
 * Only pay responses are posted, carrying errCode and errStr unchanged for EventBus subscribers.
 * Every response, pay or not, finishes this screen right away.
 */
package com.gallalio.commerce.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

import common.app.utils.auth.WXEntryActivity;
import lib.pay.core.wechat.WxPayResult;

/** Receives WeChat Pay's answer (WeChat opens <package>.wxapi.WXPayEntryActivity) and posts it as a WxPayResult. */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WxPayResult(resp.errCode, resp.errStr));
        }
        finish();
    }
}
