/*
 * A bottom payment dialog for one VIP meal, full width, that slides in with a pay animation. The
 * caller sets an optional sale name and listener, then calls showMeal, which shows the dialog,
 * stores the meal and fills the name and price rows. The two payment options act as a toggle that
 * records "ALI" or "WX" in payType; onCreate sets "ALI". The confirm option dismisses the dialog
 * and passes payType, the meal and the confirm TextView to the listener.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.VipInfoEntity;

import modules.app.core.utils.PriceUtils;

public class VipPayDialog extends Dialog {
    @BindView(R.id.layout_sale_name)
    public View mLayoutName;
    @BindView(R.id.tv_sale_name)
    public TextView tvName;
    @BindView(R.id.layout_price)
    public View mLayoutPrice;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_alipay)
    public TextView tvAlipay;
    @BindView(R.id.tv_wxchat)
    public TextView tvWxchat;
    @BindView(R.id.tv_sure_pay)
    public TextView tvSurePay;

    /**
     * Optional; when null, confirming only dismisses the dialog.
     */
    public VipPayDialogListener listener;
    /**
     * Null until onCreate sets "ALI"; only "ALI" and "WX" are ever assigned here.
     */
    public String payType;
    /**
     * Read only by updateSaleName, so set it before showMeal.
     */
    public String saleName;

    /**
     * The meal last passed to showMeal, returned to the listener on confirm.
     */
    public VipInfoEntity.MealBean meal;

    public VipPayDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_pay);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pay_dialog);
        }
    }

    public void showMeal(VipInfoEntity.MealBean meal) {
        // Shown first so onCreate has bound the views before they are written below.
        super.show();
        this.meal = meal;
        updateSaleName();
        // A price of zero or less hides the price row and uses a confirm label with no amount. A
        // positive price shows PriceUtils.formatPrice of realPrice both in the price row and in
        // the confirm label.
        if (meal.getRealPrice() <= 0) {
            mLayoutPrice.setVisibility(View.GONE);
            tvSurePay.setText("去付款");
        } else {
            mLayoutPrice.setVisibility(View.VISIBLE);
            if (meal != null) {
                tvPrice.setText(String.format("%s元", PriceUtils.formatPrice(meal.getRealPrice())));
                tvSurePay.setText(String.format("确认付款%s元", PriceUtils.formatPrice(meal.getRealPrice())));
            } else {
                tvPrice.setText("");
                tvSurePay.setText("数据错误");
                tvSurePay.setEnabled(false);
            }
        }
    }

    public final void updateSaleName(){
        // An empty or null name hides the row and blanks the text, so a name from an earlier
        // showMeal does not linger.
        if (TextUtils.isEmpty(saleName)) {
            mLayoutName.setVisibility(View.GONE);
            tvName.setText("");
        } else {
            mLayoutName.setVisibility(View.VISIBLE);
            tvName.setText(saleName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The first option starts selected, matching the payType set just below.
        tvAlipay.setSelected(true);
        payType = "ALI";
    }


    @OnClick({R.id.img_close, R.id.tv_alipay, R.id.tv_wxchat, R.id.tv_sure_pay})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_sure_pay:
                // The dialog is dismissed before the callback; the listener still receives
                // tvSurePay itself.
                dismiss();
                if (listener != null) {
                    listener.onPay(payType, meal,tvSurePay);
                }
                break;
            // Selecting one option clears the other, so exactly one appears selected and it
            // matches payType.
            case R.id.tv_alipay:
                payType = "ALI";
                tvAlipay.setSelected(true);
                tvWxchat.setSelected(false);
                break;
            case R.id.tv_wxchat:
                payType = "WX";
                tvAlipay.setSelected(false);
                tvWxchat.setSelected(true);
                break;
        }
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public void setListener(VipPayDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Final, so a subclass cannot change the layout the constructor inflates.
     */
    public final int getLayoutId() {
        return R.layout.dialog_vip_pay;
    }

    public interface VipPayDialogListener {
        void onPay(String payType, VipInfoEntity.MealBean meal,TextView tv);
    }
}
