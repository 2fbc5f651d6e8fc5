/*
 * Alert dialog a web page opens through the JS bridge to offer a purchase. It shows name, a cancel
 * button that only closes it, and a buy button that runs AlbumPurchaseTask with the order type,
 * id, name and fee. However the payment ends, the page gets one text back through function; a
 * failure passes on the pay app's message as it is, and the PayWay is not used.
 */
package modules.app.core.dialogs;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.product.paylibrary.entitys.PayWay;

import lib.pay.core.PayCallback;
import modules.business.core.purchase.AlbumPurchaseTask;

/**
 * Asks whether to buy what a web page offers (orderType, id, name); "购买" buys it through
 * AlbumPurchaseTask and tells the page how the payment ended through function.
 */
public class AuthDialog extends AlertDialog {

    public AuthDialog(final BaseActivity activity, final String orderType, final String id, final String name, final int fee, final CallBackFunction function) {
        super(activity);
        setTitle("购买");
        setMessage(name);
        // A null listener still closes the dialog, since AlertDialog buttons dismiss it after a
        // click.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new AlbumPurchaseTask(activity, orderType, id, name, fee, new PayCallback() {
                    @Override
                    public void onSuccess(PayWay payWay) {
                        function.onCallBack("支付成功");
                    }

                    @Override
                    public void onPending(PayWay payWay) {
                        function.onCallBack("支付结果确认中");
                    }

                    @Override
                    public void onCancel(PayWay payWay) {
                        function.onCallBack("支付已取消");
                    }

                    @Override
                    public void onFailure(PayWay payWay, String message) {
                        function.onCallBack(message);
                    }
                }).execute();
            }
        });
    }
}
