/*
 * Shows the VIP plans fetched from the server and lets the user pick one. loadData requests the
 * VIP info, keeps it in vipInfo and fills dataList with its plans, marking the first one as
 * selected. The adapter's convert reads each plan's select flag and vipInfo to style its row.
 * onItemClick moves the selection by flipping two flags and storing the index in selectedPosition,
 * and the pay button only shows a fixed toast.
 */
package com.gallalio.commerce.uis.activities.vip;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.VipInfoEntity;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import common.app.core.util.ActivityUtils;
import modules.app.core.utils.PriceUtils;

@Deprecated
public class VipBuyActivity extends BaseStateRefreshingLoadingActivity<VipInfoEntity.MealBean> {

    @BindView(R.id.ll_root)
    public LinearLayout llRoot;

    /**
     * Index into dataList of the plan whose select flag is set; it is reset to 0 on each
     * successful load and kept in step with the flags by onItemClick.
     */
    public int selectedPosition;
    /**
     * Last successful server response; it stays null until the first load succeeds, and the
     * first-month check in convert allows for that.
     */
    public VipInfoEntity vipInfo;

    @Override
    public String getToolbarTitle() {
        return "VIP会员购买";
    }

    @Override
    public int getLayoutId() {
        ActivityUtils.setStatusBarMode(this, true);
        return R.layout.activity_buy_vip;
    }

    @Override
    public ListAdapter<VipInfoEntity.MealBean> createAdapter() {
        return new SimpleRecyclerAdapter<VipInfoEntity.MealBean>(this, R.layout.item_meal, dataList) {
            @Override
            public void convert(ViewHolderHelper helper, VipInfoEntity.MealBean item, int position) {
                helper.setText(R.id.tv_type, item.getName());
                TextView tvOrigin = (TextView) helper.getView(R.id.tv_original);
                tvOrigin.setText(String.format("￥%s", PriceUtils.formatPrice(item.getOriginalPrice())));
                tvOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The text always ends in 元, so the span covers only the last character. If
                // formatPrice returns "30", the text is "30元" and the span covers index 2 to
                // 3.
                SpannableString ss = new SpannableString(String.format("%s元", PriceUtils.formatPrice(item.getRealPrice())));
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(11, true);
                // Smaller size for the trailing currency character
                ss.setSpan(ass, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_price, ss);
                // Reset to visible on every bind, because a recycled row may have been hidden by
                // the first-month branch below.
                tvOrigin.setVisibility(View.VISIBLE);
                // Selected rows get the drawable background, a hidden divider and a white price;
                // other rows get a white background, a visible divider and a fixed accent price
                // colour. Every bind therefore sets all three properties.
                if (item.isSelect()) {
                    helper.setBackgroundRes(R.id.ll_root, R.drawable.orange_radius_twelve);
                    helper.setVisible(R.id.v_divider, false);
                    helper.setTextColor(R.id.tv_price, Color.WHITE);
                } else {
                    helper.setBackgroundColor(R.id.ll_root, Color.WHITE);
                    helper.setVisible(R.id.v_divider, true);
                    helper.setTextColor(R.id.tv_price, 0xffedba2d);
                }
                // The first-month text is shown, and the original price dropped, only when the
                // user has not opened VIP yet and the plan name is exactly ONE_MONTH.
                if (vipInfo != null && !vipInfo.isOpened() && TextUtils.equals(item.getName(), "ONE_MONTH")) {
                    helper.setVisible(R.id.tv_first_content, true);
                    tvOrigin.setVisibility(View.GONE);
                } else {
                    helper.setVisible(R.id.tv_first_content, false);
                }
            }
        };
    }

    @Override
    public void loadData(final int loadingTaskId) {
        HttpClient.getInstance().getVipInfo().compose(bindToLifecycle()).subscribe(new ResponseObserver<VipInfoEntity>() {
            @Override
            public void onNext(VipInfoEntity entity) {

                // The list is replaced only when the response has at least one plan, and the first
                // plan is preselected so that selectedPosition and the flags start out matching. A
                // response with no plans throws instead, so onLoadFinished(true, 1) is skipped for
                // it.
                if (entity != null && entity.getMeal().size() > 0) {
                    dataList.clear();
                    vipInfo = entity;
                    entity.getMeal().get(0).setSelect(true);
                    selectedPosition = 0;
                    dataList.addAll(entity.getMeal());
                } else {
                    throw new ServerException(9001, "返回参数异常");
                }
                onLoadFinished(true, 1);
            }

            @Override
            public void onFailure(ApiError apiError) {
                showToast(apiError.getMessage());
                onLoadFinished(false, 1000);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ActivityUtils.adjustStatusBar(this, llRoot);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, VipInfoEntity.MealBean item, int position) {
        super.onItemClick(view, holder, item, position);
        // Clicks are ignored during a refresh, when loadData may be replacing dataList and
        // resetting selectedPosition.
        if (isRefreshing()) return;
        // Example: with plan 0 selected, tapping position 2 sets plan 2's flag, clears plan 0's,
        // stores 2 and redraws the list; tapping the plan that is already selected does nothing.
        if (position != selectedPosition) {
            item.setSelect(true);
            dataList.get(selectedPosition).setSelect(false);
            selectedPosition = position;
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // Rapid repeated taps are dropped; otherwise only a fixed prompt is shown and no payment
        // starts here.
        if (isFastClick()) return;
        showToast("请先选择支付方式");
    }
}
