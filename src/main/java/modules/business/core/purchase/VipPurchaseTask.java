/*
 * Supplies PurchaseTask with a VIP meal order. packageId, orderType and referId are stored at
 * construction and read by createOrder.
 */
package modules.business.core.purchase;

import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import lib.pay.core.PayCallback;
import rx.Observable;
import shared.app.core.net.HttpClient;

/** Buys a VIP meal (packageId) from a web page, under an activity's orderType and referId. */
public class VipPurchaseTask extends PurchaseTask {
    public final long packageId;
    public final String orderType;
    public final String referId;

    public VipPurchaseTask(BaseActivity activity, String name, int fee, long packageId, String orderType, String referId, PayCallback callback) {
        super(activity, callback);
        this.packageId = packageId;
        this.orderType = orderType;
        this.referId = referId;
    }

    @Override
    Observable<PayResultEntity> createOrder() {
        // packageId goes out as mealId and albumId stays null, so the meal, orderType and referId
        // identify the order.
        return HttpClient.getInstance().createOrder("ALI", packageId, orderType, referId, null);
    }
}
