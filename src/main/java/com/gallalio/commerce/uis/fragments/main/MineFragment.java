/*
 * Shows the cached user at once, then reloads the user from the server each time the tab becomes
 * visible, saving the answer back to the cache and showing it. An EventBus subscription,
 * registered in initViews and dropped in onDestroy, keeps the unread count and dot current. Row
 * taps go through onViewClicked. Rows that need a signed-in user go through openLoggedIn, which
 * checks for a token, and the version row asks the server for a newer build.
 */
package com.gallalio.commerce.uis.fragments.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AppShareInfo;
import com.gallalio.commerce.entities.UnreadEntity;
import com.gallalio.commerce.entities.UserEntity;
import com.gallalio.commerce.entities.VersionEntity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;
import com.gallalio.commerce.uis.activities.user.AlbumBoughtActivity;
import com.gallalio.commerce.uis.activities.user.CollectActivity;
import com.gallalio.commerce.uis.activities.user.MessagesActivity;
import com.gallalio.commerce.uis.activities.user.RecentlyActivity;
import com.gallalio.commerce.uis.activities.user.SettingActivity;
import com.gallalio.commerce.uis.activities.user.TestClassifyActivity;
import com.gallalio.commerce.uis.activities.user.UserProfileActivity;
import com.gallalio.commerce.uis.activities.vip.VipExchangeActivity;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.fragment.AboutFragment;
import com.leo.afbaselibrary.utils.AppVersionUtils;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.shared.core.net.UserManager;
import app.shared.core.share.ShareAdapter;
import common.app.core.util.ActivityUtils;
import common.app.core.util.VipLevelUtils;
import common.base.core.ui.fragment.BaseFragment;
import common.base.core.ui.fragment.RefreshableFragment;
import common.media.image.loader.ImageLoader;
import lib.app.common.helper.ViewInjector;
import modules.app.core.data.PreferenceUtils;
import modules.share.core.dialog.ShareDialog;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;

/**
 * The "我的" tab: the signed-in user (avatar, nick, VIP state, level), the unread-message dot, and
 * the rows to the user's screens. Rows that need a login open the login screen without one.
 */
public class MineFragment extends BaseFragment implements RefreshableFragment {
    /**
     * Filled by ViewInjector in bindViews; they are null until it runs.
     */
    public LinearLayout llRoot;
    public ImageView imgHead;
    public TextView tvNick;
    public TextView tvTitle;
    public TextView vMessage;
    public View vMessageDot;
    public TextView tvVersion;
    public TextView tvVipTag;
    public TextView tvLevelName;
    public LinearLayout llTest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void bindViews() {
        ViewInjector.inject(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ActivityUtils.adjustStatusBar(getActivity(), llRoot);
        tvTitle.setText("我的");
        tvVersion.setText(String.format("V%s", AppVersionUtils.getVersionName(getContext())));
        // The cached user fills the header before any network answer arrives.
        showUser(PreferenceUtils.getUser());
        // The isRegistered check keeps a second initViews from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab is shown the user is reloaded, so changes made on other screens appear
        // on return.
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Without a token the header is reset to the logged-out state and no request is made.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            showUser(null);
            return;
        }
        HttpClient.getInstance().getUserInfo()
                .compose(this.<UserEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity user) {
                        // A null body throws ServerException instead of clearing the cache or the
                        // header.
                        if (user == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        // Saved before showing, so the next initViews starts from this copy.
                        PreferenceUtils.saveUser(user);
                        showUser(user);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // A failed reload only shows the message; the header keeps what it already
                        // showed.
                        showToast(error.getMessage());
                    }
                });
    }

    /** A null user shows the login prompt. */
    public final void showUser(UserEntity user) {
        // For a null user an empty string is passed to the image loader, the tag is hidden and the
        // level name is blank.
        ImageLoader.loadImage(getContext(), user == null ? "" : user.getAvatar(), imgHead);
        tvNick.setText(user == null ? "点击登录" : user.getNick());
        tvVipTag.setVisibility(user == null ? View.GONE : View.VISIBLE);
        // VIP needs both beVip and an expireTime later than now in milliseconds. beVip true with
        // an expireTime an hour in the past shows 普通用户.
        tvVipTag.setText(user != null && user.isBeVip() && user.getExpireTime() > System.currentTimeMillis() ? "VIP会员" : "普通用户");
        tvLevelName.setText(user == null ? "" : VipLevelUtils.getInstance().getLevelName(user.getLevel()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnread(UnreadEntity entity) {
        // A count of 0 or less clears the number and hides the dot; 3 shows "3" and the dot. The
        // subscription runs on the main thread because it touches views.
        int unread = entity.getUnreadNumber();
        vMessage.setText(unread > 0 ? String.valueOf(unread) : "");
        vMessageDot.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        // A tap that isFastClick reports as fast is dropped, so a double tap opens one screen.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The test, setting, about, share and version rows open without a login; every
            // openLoggedIn row needs a token.
            case R.id.ll_test:
                openActivity(TestClassifyActivity.class);
                break;
            case R.id.rl_message:
                openLoggedIn(MessagesActivity.class);
                break;
            case R.id.ll_exchange_vip:
                openLoggedIn(VipExchangeActivity.class);
                break;
            case R.id.ll_version:
                checkVersion();
                break;
            case R.id.ll_about:
                EasyFragmentActivity.launch(host(), AboutFragment.class);
                break;
            case R.id.ll_play_recently:
                openLoggedIn(RecentlyActivity.class);
                break;
            case R.id.ll_collect:
                openLoggedIn(CollectActivity.class);
                break;
            case R.id.ll_album_bought:
                openLoggedIn(AlbumBoughtActivity.class);
                break;
            case R.id.ll_setting:
                openActivity(SettingActivity.class);
                break;
            case R.id.ll_info:
                openLoggedIn(UserProfileActivity.class);
                break;
            case R.id.ll_share:
                // The share dialog is built from a fresh AppShareInfo on every tap.
                ShareAdapter adapter = new ShareAdapter(host());
                adapter.setShareContent(new AppShareInfo());
                new ShareDialog(host(), adapter).show();
                break;
        }
    }

    /**
     * An empty or null token opens the login screen instead of cls, because TextUtils.isEmpty
     * treats null and empty the same.
     */
    public final void openLoggedIn(Class<?> cls) {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            LoginActivity.start(host(), true);
        } else {
            openActivity(cls);
        }
    }

    /** The user asked: the answer says so also when this version is the latest. */
    public final void checkVersion() {
        HttpClient.getInstance().checkVersion(getContext())
                .compose(this.<VersionEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<VersionEntity>() {
                    @Override
                    public void onNext(VersionEntity version) {
                        // A null answer throws ServerException rather than reaching the download
                        // helper.
                        if (version == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        DownloadApkUtil.getInstance(getContext()).isDownloadNewVersion(host(), version, true);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                    }
                });
    }
}
