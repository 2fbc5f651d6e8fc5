package app.common.utils.wechat;

import android.content.Context;

import com.sytarix.app.BaseAppApplication;
import com.gallalio.commerce.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Asks WeChat to authorise a login. WeChat answers the WXEntryActivity with a code, which is sent
 * to the server.
 */
public class WechatLoginHelper {

    public static void login(Context context) {
        String appId = context.getString(R.string.wechat_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            BaseAppApplication.getInstance().showToast(R.string.wechat_not_installed);
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }
}
