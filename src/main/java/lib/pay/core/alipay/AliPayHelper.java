/*
 * Hands an Alipay order string to PayTask.payV2 on a new thread, since that call blocks until the
 * user finishes, then posts the result map to the given handler. The host's handler checks what ==
 * MSG_PAY_RESULT, casts obj back to the map and calls handleResult, which maps resultStatus to the
 * PayCallback.
 */
package lib.pay.core.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.product.paylibrary.entitys.PayWay;

import java.util.Map;

import lib.pay.core.PayCallback;

/**
 * Pays an order with Alipay off the main thread; the result map comes back to the handler as
 * message 1, and handleResult reads it.
 */
public class AliPayHelper {
    public static final int MSG_PAY_RESULT = 1;

    public final Activity activity;
    public final Handler handler;

    public AliPayHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(final String orderString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                handler.sendMessage(Message.obtain(handler, MSG_PAY_RESULT, result));
            }
        }).start();
    }

    /** Alipay's resultStatus: 9000 paid, 8000 and 6004 being confirmed, 6001 cancelled, else failed. */
    public void handleResult(Map<String, String> result, PayCallback callback) {
        // A missing resultStatus matches none of the checks and ends as a failure with the memo
        // text, which may itself be null.
        String status = result.get("resultStatus");
        if ("9000".equals(status)) {
            callback.onSuccess(PayWay.ALIPAY);
        } else if ("8000".equals(status) || "6004".equals(status)) {
            callback.onPending(PayWay.ALIPAY);
        } else if ("6001".equals(status)) {
            callback.onCancel(PayWay.ALIPAY);
        } else {
            callback.onFailure(PayWay.ALIPAY, result.get("memo"));
        }
    }
}
