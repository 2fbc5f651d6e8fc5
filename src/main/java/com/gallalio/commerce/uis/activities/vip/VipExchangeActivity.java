/*
 * Reads a redemption code and sends it to the server. On success it shows the server's message and
 * then an ExchangeVipDialog, and both of the dialog's choices finish this screen. On failure the
 * screen stays with the error toast, so another code can be tried.
 */
package com.gallalio.commerce.uis.activities.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.dialogs.ExchangeVipDialog;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;

/** Redeems a VIP code: the server's answer is shown, and a redeemed code shows the exchange dialog, whose
 * details link opens the VIP page; either choice closes the screen. */
public class VipExchangeActivity extends BaseSwipeBackActivity {
    public LinearLayout llRoot;
    public EditText etCdkey;
    public TextView tvVipExchange;
    public View root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_exchange;
    }

    @Override
    public String getToolbarTitle() {
        return "兑换会员";
    }

    /**
     * The code is trimmed first, so a code of only spaces counts as empty and nothing is sent.
     * Both callbacks hide the loading dialog before anything else is shown.
     */
    public void onViewClicked() {
        String code = etCdkey.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入兑换码");
            return;
        }
        showLoading(getString(R.string.wait));
        HttpClient.getInstance().exchangeVip(code)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onNext(String message) {
                        hideLoading();
                        showToast(message);
                        ExchangeVipDialog dialog = new ExchangeVipDialog(VipExchangeActivity.this);
                        dialog.setListener(new ExchangeVipDialog.OnVipDialogClickListener() {
                            @Override
                            public void onLookDetailsClick(View v) {
                                // VipActivity is started before finish, so the new screen takes
                                // this one's place and back leads to the screen that opened the
                                // exchange.
                                openActivity(VipActivity.class);
                                finish();
                            }

                            @Override
                            public void onCancelClick(View v) {
                                // Cancel closes the screen without opening anything, so the user
                                // returns to where the exchange was started.
                                finish();
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        hideLoading();
                        showToast(error.getMessage());
                    }
                });
    }
}
