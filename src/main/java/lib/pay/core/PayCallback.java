/*
 * The four outcomes a payment reports, each with the PayWay used; only onFailure carries a
 * message, taken from the pay app's answer.
 */
package lib.pay.core;

import com.product.paylibrary.entitys.PayWay;

/** The outcome of handing an order to a pay app. */
public interface PayCallback {
    void onSuccess(PayWay payWay);

    /** Paid, but the pay app is still confirming. */
    void onPending(PayWay payWay);

    void onCancel(PayWay payWay);

    void onFailure(PayWay payWay, String message);
}
