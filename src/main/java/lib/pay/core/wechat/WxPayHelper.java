/*
 * Turns a server order in JSON into a WeChat PayReq and sends it through a WeChat API created for
 * the order's appid. The outcome never comes back from pay. It arrives as a WxPayResult on
 * EventBus, and the subscriber passes it to handleResult to reach the PayCallback.
 */
package lib.pay.core.wechat;

import android.app.Activity;

import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.product.paylibrary.entitys.PayWay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import lib.app.core.config.JsonUtils;
import lib.pay.core.PayCallback;

/**
 * Pays an order with WeChat Pay. WeChat answers through EventBus as a WxPayResult; without WeChat
 * on the device the answer is a failure at once.
 */
public class WxPayHelper {
    public final Activity activity;

    public WxPayHelper(Activity activity) {
        this.activity = activity;
    }

    /** json: the PayResultEntity with the WeChat Pay request fields. */
    public void pay(String json) {
        PayResultEntity order = JsonUtils.getInstance().getGson().fromJson(json, PayResultEntity.class);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appid);
        if (!api.isWXAppInstalled()) {
            // errCode -1 is neither 0 nor -2, so handleResult turns this into a failure carrying
            // this text.
            EventBus.getDefault().post(new WxPayResult(-1, "未安装微信"));
            return;
        }
        // The app is registered under the same appid the API was created with; the request is then
        // filled field by field from the order.
        api.registerApp(order.appid);
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.packageValue = order.packageValue;
        req.sign = order.paySign;
        api.sendReq(req);
    }

    /**
     * WeChat has no pending case here: anything but 0 or -2 is a failure.
     */
    public void handleResult(WxPayResult result, PayCallback callback) {
        if (result.errCode == 0) {
            callback.onSuccess(PayWay.WECHAT);
        } else if (result.errCode == -2) {
            callback.onCancel(PayWay.WECHAT);
        } else {
            callback.onFailure(PayWay.WECHAT, result.errStr);
        }
    }
}
