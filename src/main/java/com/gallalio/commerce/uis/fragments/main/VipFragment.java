/*
 * Shows the membership page: the signed-in user's header, a notice bar, purchasable plans, a grid
 * of rights and a two-column album grid, all filled from one getVipData request in onRefresh.
 * Tapping a plan opens a VipPayDialog, whose listener calls pay to create an order and then hands
 * the returned data to the Alipay or WeChat helper. Alipay results come back through handleMessage
 * and WeChat results through the EventBus subscriber onWxPayResult; both feed the same kind of
 * PayCallback. A successful payment shows a toast, posts FreshOrderEntity, dismisses the dialog,
 * fetches bought awards for selectedMeal and re-enables the pay button. selectedMeal, payButton
 * and timerSubscription are shared state set by pay and read by these later callbacks, so pay must
 * run before any result arrives.
 */
package com.gallalio.commerce.uis.fragments.main;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.product.paylibrary.entitys.PayWay;
import com.gallalio.commerce.R;
import com.gallalio.commerce.application.App;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.FreshOrderEntity;
import com.gallalio.commerce.entities.UserEntity;
import com.gallalio.commerce.entities.VipBoughtAwardEntity;
import com.gallalio.commerce.entities.VipDataInfo;
import com.gallalio.commerce.entities.VipInfoEntity;
import com.gallalio.commerce.uis.activities.AgreementActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;
import com.gallalio.commerce.uis.activities.vip.VipActivity;
import com.gallalio.commerce.uis.activities.vip.VipExchangeActivity;
import com.gallalio.commerce.uis.adapters.GridAlbumsAdapter;
import com.gallalio.commerce.uis.dialogs.PopImageLinkDialog;
import com.gallalio.commerce.uis.dialogs.VipPayDialog;
import com.gallalio.commerce.uis.widgets.FullyGridLayoutManager;
import com.gallalio.commerce.uis.widgets.FullyLinearLayoutManager;

import lib.app.core.config.JsonUtils;
import core.app.common.constants.AgreementType;
import modules.app.core.data.PreferenceUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import app.shared.core.net.UserManager;
import lib.app.core.spans.ValueClickableSpan;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import common.app.core.util.ActivityUtils;
import lib.app.common.helper.AlbumRouter;
import modules.app.core.utils.PriceUtils;
import lib.app.common.helper.RecyclerUtils;
import common.app.core.util.VipLevelUtils;
import lib.app.common.helper.ViewInjector;
import common.base.core.ui.fragment.RefreshableFragment;
import shared.base.core.net.error.ApiError;
import lib.base.core.net.exceptions.PayError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;
import common.base.core.ui.fragment.BaseFragment;
import com.leo.afbaselibrary.utils.AppVersionUtils;
import common.media.image.loader.ImageLoader;
import lib.base.core.utils.MessageHandler;
import common.app.core.util.TimeUtils;
import common.base.core.util.ImageRequestFactory;
import com.leo.afbaselibrary.utils.glide.GlideApp;
import app.log.Logger;
import lib.pay.core.PayCallback;
import lib.pay.core.alipay.AliPayHelper;
import lib.pay.core.wechat.WxPayHelper;
import lib.pay.core.wechat.WxPayResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also serves as a RefreshableFragment, so onRefresh is the single entry point that reloads the
 * whole page.
 */
public class VipFragment extends BaseFragment implements RefreshableFragment {
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.ll_notice)
    public LinearLayout llNotice;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.ll_duration)
    public LinearLayout llDuration;
    @BindView(R.id.tv_duration)
    public TextView tvDuration;
    @BindView(R.id.ll_join_vip)
    public LinearLayout llJoinVip;
    @BindView(R.id.ll_renew_vip)
    public LinearLayout llRenewVip;
    @BindView(R.id.tv_join)
    public TextView tvJoin;
    @BindView(R.id.tv_enjoy_more)
    public TextView tvEnjoyMore;
    @BindView(R.id.recycler_right)
    public RecyclerView recyclerRight;
    @BindView(R.id.ll_right)
    public LinearLayout llRight;
    @BindView(R.id.ll_vip_notice)
    public LinearLayout llVIPNotice;
    @BindView(R.id.pre_v_back)
    public ImageView imgVback;//返回键
    @BindView(R.id.pre_tv_right)
    public TextView preTvRight;//兑换码
    @BindView(R.id.pre_recycler_viplist)
    public RecyclerView recyclerVipList;
    @BindView(R.id.pre_recycler_view)
    public RecyclerView preRecyclerView;
    @BindView(R.id.img_vip)
    public ImageView imgVip;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.tv_service_des)
    public TextView tvServiceDes;

    /**
     * The two list adapters are built over the meals and rights lists themselves, so updateVipInfo
     * refills those lists in place instead of replacing them.
     */
    public ListAdapter<VipInfoEntity.MealBean> mealAdapter;
    public ListAdapter<VipInfoEntity.RightsBean> rightsAdapter;
    public List<VipInfoEntity.MealBean> meals;
    public List<VipInfoEntity.RightsBean> rights;
    public GridAlbumsAdapter albumsAdapter;
    /**
     * Last VIP state from onRefresh; null until the first successful load, and the click handlers
     * treat null as "not known yet".
     */
    public VipInfoEntity vipInfo;
    public VipPayDialog payDialog;
    public AliPayHelper aliPayHelper;
    public WxPayHelper wxPayHelper;

    /**
     * Pay button of the dialog that started the current payment; set by the dialog listener before
     * pay runs, then disabled and re-enabled by pay, startTimer and resetPayButton.
     */
    public TextView payButton;
    /**
     * Plan of the payment in progress, kept so the success toast and the awards request can name
     * it after the asynchronous result returns.
     */
    public VipInfoEntity.MealBean selectedMeal;

    /**
     * Receives messages posted to the MessageHandler given to AliPayHelper in initViews; only what
     * == 1 is handled, and its obj map is passed back to the helper to decide the outcome.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                aliPayHelper.handleResult((Map) msg.obj, new PayCallback() {

                    @Override
                    public void onSuccess(PayWay payWay) {
                        showBuySuccess();
                        // Pending and success both close the dialog and post FreshOrderEntity so
                        // order lists reload; cancel and failure leave the dialog open so the user
                        // can retry.
                        dismissPayDialog();
                        EventBus.getDefault().post(new FreshOrderEntity());
                        // Awards are requested with the payment way's enum name and the plan
                        // remembered by pay.
                        fetchBoughtAwards(PayWay.ALIPAY.name(), selectedMeal);
                        resetPayButton();
                    }

                    @Override
                    public void onPending(PayWay payWay) {
                        showToast(getString(R.string.pay_on_ensure));
                        EventBus.getDefault().post(new FreshOrderEntity());
                        dismissPayDialog();
                        resetPayButton();
                    }

                    @Override
                    public void onCancel(PayWay payWay) {
                        showToast(getString(R.string.pay_canceled));
                        resetPayButton();
                    }

                    @Override
                    public void onFailure(PayWay payWay, String resultMsg) {
                        showToast(TextUtils.isEmpty(resultMsg) ? getString(R.string.pay_failed) : resultMsg);
                        resetPayButton();
                    }
                });
                break;
        }
    }

    /**
     * Binds each right's name and icon into item_right; the list it reads is the shared rights
     * field.
     */
    public final ListAdapter<VipInfoEntity.RightsBean> createRightsAdapter() {
        return new SimpleRecyclerAdapter<VipInfoEntity.RightsBean>(getActivity(), R.layout.item_right, rights) {
            @Override
            public void convert(ViewHolderHelper helper, VipInfoEntity.RightsBean data, int position) {
                helper.setText(R.id.tv_right, data.getName());
                helper.setImageUrl(R.id.img_ic, data.getIcon(), true);
            }
        };
    }

    /**
     * Each plan row shows the real price, a struck-through original price only when it is higher,
     * and gift days only when above zero; e.g. original 30 and real 25 shows both prices, while
     * equal prices hide the original.
     */
    public ListAdapter<VipInfoEntity.MealBean> createMealAdapter() {

        return new SimpleRecyclerAdapter<VipInfoEntity.MealBean>(getActivity(), R.layout.item_meal_new, meals) {
            @Override
            public void convert(ViewHolderHelper helper, VipInfoEntity.MealBean meal, int position) {
                helper.setText(R.id.tv_type, meal.getName());
                helper.setText(R.id.tv_price, PriceUtils.formatPrice(meal.getRealPrice()));

                helper.setText(R.id.tv_original, String.format("原价￥%s", PriceUtils.formatPrice(meal.getOriginalPrice())));
                ((TextView) helper.getView(R.id.tv_original)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                helper.setVisible(R.id.tv_original, meal.getOriginalPrice() > meal.getRealPrice());

                helper.setText(R.id.tv_presenter_days, String.format("额外赠送%s天", meal.getGiftDays()));
                helper.setVisible(R.id.tv_presenter_days, meal.getGiftDays() > 0);

                ((TextView) helper.getView(R.id.tv_open_vip)).setText(vipInfo != null && vipInfo.isOpened() ? "续费" : "开通");
                helper.setText(R.id.tv_open_vip, vipInfo == null || !vipInfo.isOpened() ? "开通" : "续费");

                helper.setOnClickListener(R.id.tv_open_vip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty token means no signed-in user, so the login screen opens
                        // instead of the pay dialog.
                        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            openLogin(true);
                            return;
                        }

                        showPayDialog(meal);

                    }
                });
            }
        };
    }


    /**
     * Must run after views are bound: it creates the lists and adapters that updateVipInfo and
     * showAlbums later fill.
     */
    public final void initRecyclers() {
        meals = new ArrayList<>();
        this.mealAdapter = createMealAdapter();
        recyclerVipList.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recyclerVipList.setAdapter(this.mealAdapter);

        rights = new ArrayList<>();
        this.rightsAdapter = createRightsAdapter();
        // The rights grid has three columns, the album grid below has two.
        recyclerRight.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3));
        recyclerRight.setAdapter(this.rightsAdapter);

        preRecyclerView.addItemDecoration(VipLevelUtils.getInstance().createItemDecoration(getContext()));
        this.albumsAdapter = new GridAlbumsAdapter(getContext());
        RecyclerUtils.getInstance().setup(this.albumsAdapter, preRecyclerView, new FullyGridLayoutManager(getContext(), 2));
        // Album taps pass three gates in order: signed in, membership opened, and expiry time
        // still in the future (compared with System.currentTimeMillis, so getExpireTime is in
        // milliseconds).
        this.albumsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AlbumEntity>() {
            @Override
            public void onItemClick(View vg, int position, AlbumEntity entity, BaseRecyclerAdapter<AlbumEntity> adapter) {

                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    openLogin(true);
                    return;
                } else if (vipInfo != null && !vipInfo.isOpened()) {
                    showToast("请先开通会员");
                    return;
                } else if (vipInfo != null && vipInfo.isOpened() && vipInfo.getExpireTime() < System.currentTimeMillis()) {
                    showToast("您的会员已过期，请先续费");
                    return;
                }
                // When vipInfo is still null the earlier checks pass but nothing opens, since the
                // album only opens with known, opened membership.
                if (vipInfo != null && vipInfo.isOpened()) {
                    AlbumRouter.getInstance().openAlbum((BaseActivity) getActivity(), entity);
                }
            }
        });
    }


    /**
     * Called by VipPayDialog with the chosen pay type; an empty type or null plan stops here with
     * a toast before any button state changes.
     */
    public VipPayDialog.VipPayDialogListener payListener = new VipPayDialog.VipPayDialogListener() {
        @Override
        public void onPay(String payType, VipInfoEntity.MealBean meal, TextView tvPay) {
            if (TextUtils.isEmpty(payType)) {
                showToast("请先选择支付方式方式");
                return;
            }
            if (meal == null) {
                showToast("数据有误");
                return;
            }
            // The dialog's own button is remembered so pay can disable it and later callbacks can
            // re-enable it.
            payButton = tvPay;
            pay(payType, meal.getMealId(), meal);

        }
    };

    /**
     * afterDialogDismissed runs even when the dialog was never created or is already hidden.
     */
    public final void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        afterDialogDismissed();
    }

    /**
     * Cancelling the two-second timer first keeps it from re-enabling the button a second time
     * later.
     */
    public final void resetPayButton() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        payButton.setEnabled(true);
    }

    /**
     * Opens the membership, user agreement or privacy pages, each with its matching AgreementType.
     */
    @OnClick({R.id.vip_agreement, R.id.tv_agreement, R.id.tv_privacy})
    public void onAgreementClicked(View view) {
        // isFastClick drops repeated taps so the same page is not started twice.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_tv_right:
                openActivity(VipExchangeActivity.class);
                break;
            case R.id.pre_v_back:
                if (getActivity() instanceof VipActivity) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_agreement:
                if (getActivity() != null) {
                    AgreementActivity.start((BaseActivity) getActivity(), AgreementType.AGREEMENT);
                }
                break;
            case R.id.tv_privacy:
                if (getActivity() != null) {
                    AgreementActivity.start((BaseActivity) getActivity(), AgreementType.PRIVACY);
                }
                break;
            case R.id.vip_agreement:
                if (getActivity() != null) {
                    AgreementActivity.start((BaseActivity) getActivity(), AgreementType.MEMBERSHIP);
                }
                break;
        }
    }


    @Override
    public void bindViews() {
        ViewInjector.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ActivityUtils.adjustStatusBar(getActivity(), rlRoot);
        // Checking registration first avoids registering twice if views are initialised again
        // while the fragment lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // MessageHandler wraps this fragment so the Alipay helper's result reaches handleMessage.
        aliPayHelper = new AliPayHelper(getActivity(), new MessageHandler(this));
        wxPayHelper = new WxPayHelper(getActivity());

        // VipActivity never calls setUserVisibleHint, so hosted there the page loads here.
        if (getActivity() instanceof VipActivity) {
            imgVback.setVisibility(View.VISIBLE);
            onRefresh();
        } else {
            imgVback.setVisibility(View.GONE);
        }

        initRecyclers();

        String phone = getString(R.string.vip_service_phone);
        String wholeStatement = getString(R.string.vip_service_statement, phone);

        SpannableString ss = new SpannableString(wholeStatement);
        // The formatted statement must contain the phone string; otherwise indexOf gives -1 and
        // setSpan throws for the negative start.
        int phoneIndex = wholeStatement.indexOf(phone);

        ss.setSpan(new UnderlineSpan(), phoneIndex, phoneIndex + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.colorAccent)), phoneIndex, phoneIndex + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tapping the service number hands it to the phone helper
        ss.setSpan(new ValueClickableSpan<String>(phone) {
            @Override
            public void onValueClick(@NonNull View widget, String value) {
                if (!TextUtils.isEmpty(value)) {
                    AppVersionUtils.callPhone(App.getContext(), value);
                }
            }
        }, phoneIndex, phoneIndex + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps on the TextView to the clickable span; without
        // it the number is only coloured and underlined.
        tvServiceDes.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceDes.setText(ss);
    }


    /**
     * With no user, an empty URL is passed to the image loader and the name area becomes a login
     * prompt.
     */
    public final void updateUser(UserEntity user) {
        if (user != null) {
            ImageLoader.loadImage(getActivity(), user.getAvatar(), imgHead);
            tvName.setText(user.getNick());
        } else {
            ImageLoader.loadImage(getActivity(), "", imgHead);
            tvName.setText("前往登录");
        }
    }

    public final void updateVipInfo(VipInfoEntity vipInfo) {
        // The header is refreshed from the stored user each time VIP info arrives, so it follows
        // login and logout.
        updateUser(PreferenceUtils.getUser());

        // The notice bar is shown with the notice text, and hidden when there is none.
        if (!TextUtils.isEmpty(vipInfo.getNoticeText())) {
            llNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(vipInfo.getNoticeText());
            tvNotice.setFocusable(true);
            tvNotice.requestFocus();
        } else {
            llNotice.setVisibility(View.GONE);
        }
        // Cleared before adding so a reload replaces the plans rather than appending to the
        // earlier ones.
        meals.clear();
        meals.addAll(vipInfo.getMeal());

        mealAdapter.notifyDataSetChanged();

        // A null or empty rights list hides the whole section; the old rights stay in the list but
        // are not visible.
        if (vipInfo.getRights() == null || vipInfo.getRights().size() == 0) {
            llRight.setVisibility(View.GONE);
        } else {
            llRight.setVisibility(View.VISIBLE);
            rights.clear();
            rights.addAll(vipInfo.getRights());
            rightsAdapter.notifyDataSetChanged();
        }

        // Opened membership shows the formatted expiry date and hides the "enjoy more" prompt;
        // otherwise the reverse.
        if (vipInfo.isOpened()) {
            tvDuration.setText(String.format("到期日期：%s", TimeUtils.formatDate(vipInfo.getExpireTime())));
            tvEnjoyMore.setVisibility(View.GONE);
            llDuration.setVisibility(View.VISIBLE);
        } else {
            tvEnjoyMore.setVisibility(View.VISIBLE);
            llDuration.setVisibility(View.GONE);
        }
    }


    /**
     * Starts LoginActivity with the flag stored under "value_1" in its bundle.
     */
    public final void openLogin(boolean isClose) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("value_1", isClose);
        LoginActivity.start((BaseActivity) getActivity(), bundle);
    }


    @OnClick({R.id.ll_user_info, R.id.pre_v_back, R.id.tv_top_join, R.id.tv_renew, R.id.pre_tv_right, R.id.img_notice_gone})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        // Closing the notice is handled before the login check, so it works while signed out.
        if (view.getId() == R.id.img_notice_gone) {
            llNotice.setVisibility(View.GONE);
            return;
        }

        // Every other bound view needs a signed-in user; without a token the login screen opens
        // instead.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            openLogin(true);
            return;
        }

        switch (view.getId()) {
            // Back only finishes the host when it is a VipActivity, where initViews made this
            // button visible.
            case R.id.pre_v_back:
                if (getActivity() instanceof VipActivity) {
                    getActivity().finish();
                }
                break;
            case R.id.pre_tv_right:
                openActivity(VipExchangeActivity.class);
                break;

        }
    }

    /**
     * One dialog is created lazily and reused for later plans; the listener is set again on each
     * call.
     */
    public final void showPayDialog(VipInfoEntity.MealBean meal) {
        if (payDialog == null) {
            payDialog = new VipPayDialog(getActivity());
        }
        payDialog.showMeal(meal);
        payDialog.setListener(payListener);
    }


    /**
     * selectedMeal must not be null here, as its meal id is read straight away; the loading
     * indicator is hidden on both success and failure.
     */
    public final void fetchBoughtAwards(String payType, VipInfoEntity.MealBean selectedMeal) {
        showLoading("");
        HttpClient.getInstance().getVipBoughtAwards(payType, selectedMeal.getMealId())
                .compose(this.<List<VipBoughtAwardEntity>>bindToLifecycle())
                .subscribe(new ResponseObserver<List<VipBoughtAwardEntity>>() {
                    @Override
                    public void onFailure(ApiError error) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<VipBoughtAwardEntity> awards) {
                        hideLoading();
                        Logger.debug("VipBoughtAwardEntity:" + JSON.toJSON(awards));
                        showBoughtAwards(awards);
                    }
                });
    }

    /**
     * Each award loads its popup image separately, so several awards can open several dialogs in
     * whatever order their images finish.
     */
    public final void showBoughtAwards(List<VipBoughtAwardEntity> awards) {
        if (awards == null) {
            return;
        }
        for (VipBoughtAwardEntity award : awards) {
            Observable.just(ImageRequestFactory.getInstance().resolveUrl(getContext(), award.popupImg))
                    .subscribeOn(Schedulers.io())
                    .flatMap((Func1<String, Observable<Bitmap>>) url -> {
                        Bitmap bm = null;
                        try {
                            bm = GlideApp.with(App.getContext()).asBitmap()
                                    .load(ImageLoader.resolveUrl(url)).submit().get();

                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(bm);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Bitmap>bindToLifecycle())
                    .subscribe(new ResponseObserver<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bm) {
                            // A null bitmap is thrown as an error instead of opening a dialog
                            // without an image; onFailure then ignores it.
                            if (bm == null) {
                                throw new ServerException(9001, "下载失败");
                            }
                            showAwardDialog(award, bm);
                        }

                        @Override
                        public void onFailure(ApiError error) {
                        }
                    });
        }


    }


    /**
     * Any exception while building or showing the dialog, such as a cast failure when the host is
     * not a BaseActivity, is printed and the dialog is skipped.
     */
    public final void showAwardDialog(VipBoughtAwardEntity awardEntity, Bitmap bm) {
        try {
            new PopImageLinkDialog((BaseActivity) getActivity(), awardEntity, bm).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Timer from startTimer; kept so resetPayButton can cancel it.
     */
    public Subscription timerSubscription;

    /**
     * The button is disabled and selectedMeal stored before the request, so both are ready for
     * whichever callback finishes the payment.
     */
    public final void pay(String payType, long mealId, VipInfoEntity.MealBean mealEntity) {

        payButton.setEnabled(false);
        showLoading(getString(R.string.wait));
        startTimer();
        selectedMeal = mealEntity;
        // The last three order arguments are passed as null.
        HttpClient.getInstance().createOrder(payType, mealId, null, null, null)
                .compose(this.<PayResultEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<PayResultEntity>() {
                    @Override
                    public void onFailure(ApiError error) {
                        // A PayError carrying a result still leads to payment: its code picks the
                        // helper, 8002 passing the sign to Alipay and 8001 passing the whole
                        // result as JSON to WeChat.
                        if (error instanceof PayError) {
                            PayResultEntity resultEntity = ((PayError) error).getPayResult();
                            if (resultEntity != null) {
                                hideLoading();
                                // The loading indicator is already hidden here; any other code
                                // shows an error toast and frees the button.
                                int code = error.getCode();
                                switch (code) {
                                    case 8002:
                                        aliPayHelper.pay(resultEntity.getSign());
                                        break;
                                    case 8001:
                                        wxPayHelper.pay(JsonUtils.getInstance().getGson().toJson(resultEntity)); //调起微信支付的方法
                                        break;
                                    default:
                                        showToast("返回参数异常");
                                        resetPayButton();
                                        break;
                                }
                            } else {
                                showToast("返回参数异常");
                                hideLoading();
                                resetPayButton();
                            }

                        } else {
                            resetPayButton();
                            showToast(error.getMessage());
                            hideLoading();
                            error.getCode();
                        }
                    }

                    @Override
                    public void onNext(PayResultEntity resultEntity) {
                        // A null result is thrown as a ServerException so it goes down the same
                        // error path as a failed request.
                        if (resultEntity == null) {
                            throw new ServerException(9000, "返回参数异常");
                        }

                        hideLoading();

                        String payType = resultEntity.getPayType();

                        // "ALI" and "WX" start the matching payment app; any other type is handled
                        // as a completed purchase straight away, with the same toast, refresh
                        // event, dialog close and button reset as a successful payment but without
                        // fetching awards.
                        switch (payType) {
                            case "ALI":
                                aliPayHelper.pay(resultEntity.getSign());
                                break;

                            case "WX":
                                wxPayHelper.pay(JsonUtils.getInstance().getGson().toJson(resultEntity));
                                break;

                            default:
                                showBuySuccess();
                                EventBus.getDefault().post(new FreshOrderEntity());
                                dismissPayDialog();
                                resetPayButton();
                                break;

                        }

                    }
                });
    }

    /**
     * EventBus subscriber for WeChat results; it is only called while the fragment is registered
     * between initViews and onDestroy.
     */
    @Subscribe
    public void onWxPayResult(WxPayResult result) {
        if (result != null) {
            wxPayHelper.handleResult(result, new PayCallback() {
                @Override
                public void onSuccess(PayWay payWay) {
                    showBuySuccess();
                    EventBus.getDefault().post(new FreshOrderEntity()); // 通知所有订单列表刷新数据
                    dismissPayDialog();
                    fetchBoughtAwards(PayWay.WECHAT.name(), selectedMeal);
                    resetPayButton();
                }

                // Unlike the Alipay pending case, a pending WeChat payment keeps the dialog open
                // and posts no refresh event.
                @Override
                public void onPending(PayWay payWay) {
                    showToast(getString(R.string.pay_on_ensure));
                    resetPayButton();
                }

                @Override
                public void onCancel(PayWay payWay) {
                    showToast(getString(R.string.pay_canceled));
                    resetPayButton();
                }

                @Override
                public void onFailure(PayWay payWay, String resultMsg) {
                    showToast(TextUtils.isEmpty(resultMsg) ? getString(R.string.pay_failed) : resultMsg);
                    resetPayButton();
                }
            });
        }
    }

    /**
     * Unregistering before super.onDestroy stops WeChat results from reaching a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    // Re-enables the pay button after two seconds
    public final void startTimer() {
        // The delay runs on io and the result is delivered on the main thread, as setEnabled
        // needs; if a payment is still in flight after 2000 ms the button is enabled anyway.
        timerSubscription = Observable.just("")
                .delay(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError error) {
                    }

                    @Override
                    public void onNext(String value) {
                        payButton.setEnabled(true);
                    }
                });
    }

    /**
     * Whenever the fragment becomes visible to the user, the page is fetched again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data reloads every time the main tab bar shows the fragment.
        if (isVisibleToUser) {
            onRefresh();
        }
    }


    /**
     * Both parts of the response are required: a missing VIP info or album list is thrown as a
     * ServerException, so it ends in the same error toast and status call as a failed request.
     */
    @Override
    public void onRefresh() {
        HttpClient.getInstance().getVipData()
                .compose(this.<VipDataInfo>bindToLifecycle())
                .subscribe(new ResponseObserver<VipDataInfo>() {
                    @Override
                    public void onNext(VipDataInfo vipDataInfo) {
                        VipInfoEntity vipInfoEntity = vipDataInfo.getVipInfoEntity();
                        List<AlbumEntity> pageListEntity = vipDataInfo.getAlbumEntityPageListEntity();
                        if (pageListEntity == null || vipInfoEntity == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        // vipInfo is stored before updateVipInfo runs, so rows bound from then on
                        // read the new state.
                        VipFragment.this.vipInfo = vipInfoEntity;
                        updateVipInfo(vipInfoEntity);
                        showAlbums(pageListEntity);
                        showStatus(0);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        showStatus(3);
                    }
                });

    }

    /**
     * With a plan named "Gold" and 30 gift days the toast names Gold and adds 30 extra days; with
     * 0 gift days only the name appears; with no plan the generic success text is used.
     */
    public final void showBuySuccess() {
        if (selectedMeal != null && selectedMeal.getGiftDays() > 0) {
            showToast(String.format("恭喜您！成功购买%s会员，加送 %s天。", selectedMeal.getName(), selectedMeal.getGiftDays()));
        } else if (selectedMeal != null) {
            showToast(String.format("恭喜您！成功购买%s会员。", selectedMeal.getName()));
        } else {
            showToast(getString(R.string.pay_Success));
        }
    }


    /**
     * The album list is handed to the grid adapter as a whole, replacing what it showed before.
     */
    public final void showAlbums(List<AlbumEntity> pageListEntity) {
        albumsAdapter.setData(pageListEntity);
    }
}
