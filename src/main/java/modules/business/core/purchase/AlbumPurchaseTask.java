/*
 * Supplies PurchaseTask with an order built from orderType and albumId; the rest of the purchase
 * runs in PurchaseTask.execute.
 */
package modules.business.core.purchase;

import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import lib.pay.core.PayCallback;
import rx.Observable;
import shared.app.core.net.HttpClient;

/** Buys an album (orderType "ALBUM_PACKAGE") from a web page. */
public class AlbumPurchaseTask extends PurchaseTask {
    public final String orderType;
    public final String albumId;

    public AlbumPurchaseTask(BaseActivity activity, String orderType, String albumId, String name, int fee, PayCallback callback) {
        super(activity, callback);
        this.orderType = orderType;
        this.albumId = albumId;
    }

    @Override
    Observable<PayResultEntity> createOrder() {
        // Sends the Alipay pay type, mealId 0 and no referId, so only orderType and albumId
        // identify what is bought.
        return HttpClient.getInstance().createOrder("ALI", 0, orderType, null, albumId);
    }
}
