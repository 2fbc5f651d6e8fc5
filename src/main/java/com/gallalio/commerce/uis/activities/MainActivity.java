/*
 * Main screen hosting four tabs in a TabStripView, and the coordinator of start-up work: version
 * check, push id binding, unread counts, and a queue of popup ads followed by an optional login
 * dialog. Ads flow through loadAds, showNextAd, loadAdCover and showAdDialog. Each dismissal or
 * load failure removes the queue head and calls showNextAd again. pendingAds is shared by these
 * steps and is null whenever no queue is active. currentFragment is filled lazily from
 * currentTabTitle, and EventBus events drive tab changes, exit, push refreshes and push id
 * registration.
 */
package com.gallalio.commerce.uis.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.leo.afbaselibrary.utils.glide.GlideApp;
import com.leo.afbaselibrary.widgets.TabStripView;
import com.gallalio.commerce.R;
import com.gallalio.commerce.application.App;
import com.gallalio.commerce.entities.AdEntity;
import com.gallalio.commerce.entities.BannerEntity;
import com.gallalio.commerce.entities.MessageEntity;
import com.gallalio.commerce.entities.ReceivedPushEntity;
import com.gallalio.commerce.entities.RegisterIdEntity;
import com.gallalio.commerce.entities.TabEntity;
import com.gallalio.commerce.entities.UnreadEntity;
import com.gallalio.commerce.entities.VersionEntity;
import com.gallalio.commerce.uis.activities.user.MessagesActivity;
import com.gallalio.commerce.uis.dialogs.PopAdDialog;
import com.gallalio.commerce.uis.dialogs.PopAdDialogHalf;
import com.gallalio.commerce.uis.dialogs.TestDialog;
import com.gallalio.commerce.uis.fragments.main.HomepageFragment;
import com.gallalio.commerce.uis.fragments.main.MineFragment;
import com.gallalio.commerce.uis.fragments.main.VipFragment;

import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import app.shared.core.net.UserManager;
import modules.app.core.data.PreferenceUtils;
import common.app.core.ui.main.mall.MallFragment;
import common.app.core.util.ActivityUtils;
import common.app.core.util.AppInitializer;
import common.app.core.util.RouteHelper;
import common.app.core.util.VipLevelUtils;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import common.base.core.ui.fragment.RefreshableFragment;
import common.base.core.ui.fragment.TabFragment;
import com.leo.afbaselibrary.utils.AppVersionUtils;
import common.media.image.loader.ImageLoader;
import common.base.core.util.ImageRequestFactory;
import app.log.Logger;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements TabStripView.TabSelectListener, TabStripView.ClickJudgeListener {

    @BindView(R.id.tabBar)
    public TabStripView tabBar;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    /**
     * Fragment of the selected tab; it may be null, so callers look it up from currentTabTitle
     * before use.
     */
    public TabFragment  currentFragment;
    public String       currentTabTitle; // 记录当前已选
    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds.
     */
    public long         lastBackPressTime;
    /**
     * Released by releaseSubscription, which runs from onResume and from onDestroy.
     */
    public Subscription subscription;

    @Override
    public int getLayoutId() {
        ActivityUtils.setTranslucentStatus(this, false);
        return R.layout.activity_main;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Only fragments that are RefreshableFragment take part in a refresh.
        if (currentFragment != null && currentFragment instanceof RefreshableFragment) {
            ((RefreshableFragment) currentFragment).onRefresh();
        }
    }

    public Dialog         popupDialog;
    public TestDialog     loginDialog; // set once shown: the login dialog shows once
    /**
     * The head of the list is the ad now loading or showing; the field is null both before ads
     * arrive and after the queue empties.
     */
    public List<AdEntity> pendingAds; //弹出广告队列

    public final void showNextAd() {
        // A null or empty queue ends the ad phase. The field goes back to null, which also lets
        // onRegisterId show the login dialog later, and the login dialog is tried now.
        if (pendingAds == null || pendingAds.size() <= 0) {
            pendingAds = null;
            showLoginDialog();
            return;
        }
        AdEntity entity = pendingAds.get(0);
        // Null entries are dropped and the next entry is tried recursively; for example, [null,
        // null, A] reaches A on the third call.
        if (entity != null) {
            loadAdCover(entity);
        } else {
            pendingAds.remove(0);
            showNextAd();
        }
    }

    public final void loadAdCover(final AdEntity entity) {

        // The cover URL is resolved eagerly on the calling thread. The bitmap is then fetched on
        // an io thread with Glide's blocking submit().get(). An interruption or a failed load
        // leaves the bitmap null rather than erroring the stream.
        Observable<Bitmap> observable = Observable.just(ImageRequestFactory.getInstance().resolveUrl(this, entity.getCover())).subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call(String imgUrl) {
                Bitmap bitmap = null;
                try {
                    String filePath = ImageLoader.resolveUrl(imgUrl);
                    bitmap = GlideApp.with(App.getContext()).asBitmap().load(filePath).submit().get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return Observable.just(bitmap);
            }
        });
        // Results come back on the main thread and stop with the activity's lifecycle.
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Bitmap>bindToLifecycle())
                .subscribe(new ResponseObserver<Bitmap>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        // On failure the head is dropped and the next ad is tried, so one broken
                        // cover does not stall the queue.
                        if (pendingAds != null && pendingAds.size() > 0) {
                            pendingAds.remove(0);
                            showNextAd();
                        }
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // A null bitmap becomes a ServerException instead of opening a dialog with
                        // no image.
                        if (bitmap == null) {
                            throw new ServerException(9001, "下载失败");
                        }
                        showAdDialog(entity, bitmap);
                    }
                });
    }

    public final void showAdDialog(AdEntity entity, Bitmap bitmap) {
        // A click copies the ad's cover, related id, type and web fields into a BannerEntity, so
        // RouteHelper routes it the same way as a banner.
        PopAdDialog.OnAdClickListener listener = new PopAdDialog.OnAdClickListener() {
            @Override
            public void onAdClick(AdEntity advertisement) {
                BannerEntity bannerEntity = new BannerEntity();
                bannerEntity.setCover(advertisement.getCover());
                bannerEntity.setRelatedId(advertisement.getRelatedId());
                bannerEntity.setType(advertisement.getType());
                bannerEntity.setWeb(advertisement.getWeb());
                RouteHelper.getInstance().navigate(MainActivity.this, bannerEntity);
            }
        };
        popupDialog = null;
        // A showType of "FULL" selects the full-screen dialog; any other value, including null,
        // selects the half dialog. Both dialogs get the content height minus the status bar
        // height, e.g. 1920 - 72 = 1848 pixels.
        if (TextUtils.equals("FULL", entity.getShowType())) { //全图
            popupDialog = new PopAdDialog(this);
            ((PopAdDialog) popupDialog).setListener(listener);
            ((PopAdDialog) popupDialog).showAd(entity, llContent.getMeasuredHeight() - ActivityUtils.getStatusBarHeight(this), bitmap);
        } else {
            popupDialog = new PopAdDialogHalf(this);
            ((PopAdDialogHalf) popupDialog).setListener(listener);
            ((PopAdDialogHalf) popupDialog).showAd(entity, llContent.getMeasuredHeight() - ActivityUtils.getStatusBarHeight(this), bitmap);
        }
        // Dismissal is what advances the queue, so the next ad is loaded only after the current
        // one closes.
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                advanceAdQueue();
            }
        });
    }

    public final void advanceAdQueue() {
        // Without tabBar there is no view to post on, and the queue stays where it is.
        if (tabBar == null) {
            return;
        }
        // The head is removed 200 ms after dismissal, not at once, and only if the queue still has
        // entries at that point.
        tabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingAds != null && pendingAds.size() > 0) {
                    pendingAds.remove(0);
                    showNextAd();
                }
            }
        }, 200L);
    }

    /**
     * Shown only when the stored VIP level is not valid, and only once. Back cancels it, but
     * touching outside does not.
     */
    public final void showLoginDialog() {
        if (loginDialog == null && !VipLevelUtils.getInstance().isVipValid(PreferenceUtils.getVipLevel())) {
            // loginDialog is assigned before show and never cleared, which blocks repeat calls
            // from showNextAd and onRegisterId.
            TestDialog testDialog = loginDialog = new TestDialog(this);
            testDialog.setCancelable(true);
            testDialog.setCanceledOnTouchOutside(false);
            testDialog.setListener(new TestDialog.TestDialogListener() {
                @Override
                public void onTestClick() {
                    // Confirming routes through RouteHelper with only this activity; cancelling
                    // adds no action.
                    RouteHelper.getInstance().navigate(MainActivity.this);
                }

                @Override
                public void onCancelClick() {

                }
            });
            testDialog.show();
        }
    }


    public final void checkAppVersion() {
        // Failures are only logged. A null body becomes a ServerException; otherwise the result is
        // handed to DownloadApkUtil.isDownloadNewVersion with false as its last argument.
        HttpClient.getInstance().checkVersion(this)
                .compose(this.<VersionEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<VersionEntity>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        Logger.error(apiError.getMessage());
                    }

                    @Override
                    public void onNext(VersionEntity versionEntity) {
                        if (versionEntity == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        DownloadApkUtil.getInstance(MainActivity.this).isDownloadNewVersion(MainActivity.this, versionEntity, false);
                    }
                });
    }


    public final void cancelPendingRequests() {
        releaseSubscription();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedPush(ReceivedPushEntity entity) {
        // Each received push refetches the unread count.
        refreshUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterId(RegisterIdEntity entity) {
        registerPushId();
        // Not while an ad queue runs: showNextAd shows it once the queue is empty.
        if (pendingAds == null) {
            showLoginDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // currentFragment may still be null if no tab was selected yet, so it is looked up from
        // the remembered title before the result is forwarded.
        if (currentFragment == null) {
            currentFragment = tabBar.findFragment(currentTabTitle);
        }
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentFragment == null) {
            // The same lazy lookup runs here, so the fragment is known when the activity comes
            // back.
            currentFragment = tabBar.findFragment(currentTabTitle);
        }
    }

    public final void releaseSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    @Override
    public void onResume() {
        // The unread count is refreshed on every resume, before the base class's onResume. After
        // that, any held subscription is released and the current fragment is marked visible.
        refreshUnreadCount();
        super.onResume();
        cancelPendingRequests();
        if (currentFragment == null) {
            currentFragment = tabBar.findFragment(currentTabTitle);
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push opened while this activity already exists arrives here; the same extra is read as
        // in initView.
        MessageEntity messageEntity = intent.getParcelableExtra("pushEntity");
        handleMessage(messageEntity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // EventBus throws when an object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Default title, replaced in setupTabs by the title of the restored tab.
        currentTabTitle = "首页";
        setupTabs(savedInstanceState);
        registerPushId();

        final String[] allcommonPermission = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage permissions are requested with an explanation message; granting them starts no
        // further work here.
        checkPermissions(new PermissionCallback() {
            @Override
            public void agreeAllPermission() {

            }
        }, "正常使用APP，观看视频等需要以下权限", allcommonPermission);

        // An app started from a push notification carries the message in this extra, and the
        // messages screen is opened for it.
        MessageEntity messageEntity = getIntent().getParcelableExtra("pushEntity");
        handleMessage(messageEntity);
        checkAppVersion();
        AppInitializer.getInstance().initialize();
        //检查广告并弹出广告
        loadAds();
    }

    public final void loadAds() {
        // Load failures are shown as a toast. A null or empty list leaves pendingAds null, so the
        // login dialog can still appear through onRegisterId.
        HttpClient.getInstance().getPopupAds()
                .compose(this.<List<AdEntity>>bindToLifecycle())
                .subscribe(new ResponseObserver<List<AdEntity>>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        MainActivity.this.showToast(apiError.getMessage());
                    }

                    @Override
                    public void onNext(List<AdEntity> advertisements) {
                        if (advertisements != null && advertisements.size() > 0) {
                            pendingAds = advertisements;
                            // showNextAd is posted to llContent, so it runs from the main-thread
                            // queue after the current pass, when llContent can report the measured
                            // height used for the dialog size.
                            llContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    showNextAd();
                                }
                            });
                        }
                    }
                });
    }

    public final void setupTabs(Bundle savedInstanceState) {
        tabBar.addTab(HomepageFragment.class, new TabStripView.TabConfig(R.color.white_normal, R.drawable.ic_homepage_nor, R.drawable.ic_homepage_sec, "首页"));
        tabBar.addTab(VipFragment.class, new TabStripView.TabConfig(R.color.white_normal, R.drawable.ic_vip_nor, R.drawable.ic_vip_sec, "VIP"));
        tabBar.addTab(MallFragment.class, new TabStripView.TabConfig(R.color.white_normal, R.drawable.ic_mall_nor, R.drawable.ic_mall_sec, "示例商城"));
        tabBar.addTab(MineFragment.class, new TabStripView.TabConfig(R.color.white_normal, R.drawable.ic_mine_nor, R.drawable.ic_mine_sec, "我的"));
        // State is restored before the selected tab is read, so currentTabTitle matches the tab
        // that was restored after recreation.
        tabBar.restoreState(savedInstanceState);
        currentTabTitle = tabBar.tabs.get(tabBar.getCurrentSelectedTab()).title;
        tabBar.setTabSelectListener(this);
        tabBar.setClickJudgeListener(this);
    }

    public final void registerPushId() {
        // Binding needs a logged-in token; without one, nothing is sent.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            return;
        }
        String registrationId = PreferenceUtils.getRegistrationId();
        // The id cached in PreferenceUtils is preferred. Otherwise it is fetched from
        // JPushInterface and cached, and an empty result ends the call.
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = JPushInterface.getRegistrationID(this);
            PreferenceUtils.setRegistrationId(registrationId);
        }
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        // Both outcomes of the binding request are only logged.
        HttpClient.getInstance().bindRegistrationId(PreferenceUtils.getRegistrationId())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        Logger.log("[JPush] 绑定 Registration Id 失败");
                    }

                    @Override
                    public void onNext(String s) {
                        Logger.log("[JPush] 绑定 Registration Id 成功");
                    }
                });
    }


    public final void refreshUnreadCount() {
        // Without a token, as on a failed request, an empty UnreadEntity is posted and badge 3 is
        // cleared. Index 3 matches the position of the fourth tab added in setupTabs.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            EventBus.getDefault().post(new UnreadEntity());
            tabBar.setBadge(3, 0L);
            return;
        }
        HttpClient.getInstance().getUnreadCount()
                .compose(this.<UnreadEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<UnreadEntity>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        MainActivity.this.showToast(apiError.getMessage());
                        EventBus.getDefault().post(new UnreadEntity());
                        tabBar.setBadge(3, 0L);
                    }

                    @Override
                    public void onNext(UnreadEntity unreadEntity) {
                        // Other EventBus subscribers receive the same entity that sets the badge.
                        EventBus.getDefault().post(unreadEntity);
                        tabBar.setBadge(3, unreadEntity.getUnreadNumber());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(TabEntity entity) {
        // An exit event closes the activity instead of switching tabs.
        if (entity.isExit()) {
            finish();
            return;
        }

        if (tabBar != null) {
            tabBar.setCurrentSelectedTab(entity.getPos());
        }
    }

    @Override
    public boolean onTabClickJudge(TabStripView.TabInfo tab) {
        // Returns true only for the mall tab title. For that tab, the external shop app is opened
        // when it is installed and its URI opens. Otherwise the web shop page opens in
        // HtmlActivity with the same shop argument.
        boolean taobao = TextUtils.equals("示例商城", tab.title);
        if (taobao) { //进入淘宝商城
            if (AppVersionUtils.isAppInstalled(this, getString(R.string.taobao_package_name))
                    && AppVersionUtils.openUri(this, getString(R.string.taobao_app_shop,"329814390"))) {
                Logger.info("CustomTabScripView openTaoBao() Success!!!");
            } else {
                HtmlActivity.start(this, "", getString(R.string.taobao_web_shop,"329814390"));
                Logger.warn("CustomTabScripView openTaoBao() Failed!!!");
            }
        }
        return taobao;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tabBar.saveState(outState);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releaseSubscription();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the mall fragment, which may consume it. After that, any tab other
        // than the first returns to tab 0, and the double-press exit applies only on tab 0.
        if (currentFragment instanceof MallFragment) {
            if (((MallFragment) currentFragment).handleBackPressed())
                return;
        }
        if (tabBar != null && tabBar.getCurrentSelectedTab() != 0) {
            tabBar.setCurrentSelectedTab(0);
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at 0 shows the toast and one at 1500 finishes
        // the activity; a press at 2500 would instead show the toast again and become the new
        // reference time.
        if (currentTime - lastBackPressTime < 2000) {
            this.finish();
        } else {
            showToast("再次点击退出应用");
            lastBackPressTime = currentTime;
        }
    }

    @Override
    public void onTabSelected(TabStripView.TabInfo tab) {
        currentTabTitle = tab.title;
        // currentFragment is set on every selection, and the unread count is refreshed when the
        // mine tab is opened.
        currentFragment = tabBar.findFragment(currentTabTitle);
        if (TextUtils.equals("我的", tab.title)) {
            refreshUnreadCount();
        }
    }

    public final void handleMessage(MessageEntity messageEntity) {
        // No push entity means there is nothing to open.
        if (messageEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // MessagesActivity receives the entity under the key "value_1".
        bundle.putParcelable("value_1", messageEntity);
        openActivity(MessagesActivity.class, bundle);
    }

}
