/*
 * Runs one purchase. execute shows a loading state, subscribes to the subclass's createOrder bound
 * to the activity's lifecycle, and hands the order's sign to AliPayHelper. Messages posted to the
 * main-looper handler go back through aliPayHelper.handleResult to the callback, which is either
 * the caller's or a default that shows toasts.
 */
package modules.business.core.purchase;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.product.paylibrary.entitys.PayWay;

import java.util.Map;

import lib.pay.core.PayCallback;
import lib.pay.core.alipay.AliPayHelper;
import rx.Observable;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;

/**
 * A purchase started from a web page: creates the order, pays it with Alipay and tells the
 * callback, or the user by toasts when there is none. Runs on the main thread.
 */
public abstract class PurchaseTask {
    public final BaseActivity activity;
    public final PayCallback callback;
    public final AliPayHelper aliPayHelper;

    PurchaseTask(BaseActivity activity, PayCallback callback) {
        this.activity = activity;
        // handleMessage reads aliPayHelper and callback when a message arrives, not now, so
        // assigning callback after this line does no harm. msg.obj must be a Map of strings.
        this.aliPayHelper = new AliPayHelper(activity, new Handler(Looper.getMainLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                aliPayHelper.handleResult((Map<String, String>) msg.obj, PurchaseTask.this.callback);
            }
        });
        // A null callback is replaced here, so callback is never null where execute and the
        // handler use it.
        this.callback = callback != null ? callback : new PayCallback() {
            @Override
            public void onSuccess(PayWay payWay) {
                PurchaseTask.this.activity.showToast("支付成功");
            }

            @Override
            public void onPending(PayWay payWay) {
                PurchaseTask.this.activity.showToast("支付结果确认中");
            }

            @Override
            public void onCancel(PayWay payWay) {
                PurchaseTask.this.activity.showToast("支付已取消");
            }

            @Override
            public void onFailure(PayWay payWay, String message) {
                PurchaseTask.this.activity.showToast(message);
            }
        };
    }

    abstract Observable<PayResultEntity> createOrder();

    public void execute() {
        activity.showLoading("请稍候…");
        createOrder().compose(activity.<PayResultEntity>bindToLifecycle()).subscribe(new ResponseObserver<PayResultEntity>() {
            @Override
            public void onNext(PayResultEntity order) {
                activity.hideLoading();
                // Loading ends as soon as the order exists; the pay outcome is reported later, not
                // by this observer.
                aliPayHelper.pay(order.getSign());
            }

            @Override
            public void onFailure(ApiError error) {
                activity.hideLoading();
                // Order failures are reported under PayWay.ALIPAY, the only way this task pays.
                callback.onFailure(PayWay.ALIPAY, error.getMessage());
            }
        });
    }
}
