package com.gallalio.commerce.uis.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.gallalio.commerce.R;

import shared.app.core.net.HttpClient;
import common.app.core.manager.AppManager;
import common.app.core.util.ActivityUtils;
import common.app.core.util.TimeUtils;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoadingActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tvRight;

    /**
     * Current countdown subscription; null when no countdown is running.
     */
    public Subscription subscription;
    public boolean      navigated;

    /**
     * Milliseconds left in the countdown, lowered by 1000 on each tick.
     */
    public long countdownMillis;

    @Override
    public int getLayoutId() {
        // Translucent status is switched off as a side effect of the layout lookup.
        ActivityUtils.setTranslucentStatus(this, false);
        return R.layout.activity_loading;
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.colorAccent));
        StatusBarUtils.setLightMode(this, true);
    }

    public final void stopCountdown() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Nulled even when it was already unsubscribed, so the next startCountdown starts from a
        // clean state.
        subscription = null;
    }

    @Override
    public void onDestroy() {
        // Marking the activity as navigated makes any later goToMain call do nothing after
        // destruction.
        navigated = true;
        stopCountdown();
        super.onDestroy();
    }

    /**
     * The synchronized method and the flag check together allow the open-and-finish step to happen
     * at most once per instance.
     */
    public final synchronized void goToMain() {
        if (!navigated) {
            navigated = true;
            openActivity(MainActivity.class);
            finish();
        }
    }

    public final void startCountdown() {
        // Any earlier countdown is cancelled first, so calling this twice never leaves two
        // intervals running.
        stopCountdown();
        if (navigated) {
            return;
        }
        countdownMillis = 2000L;
        // The first tick comes at once and the rest follow every second, on the main thread. Tick
        // 0 takes 2000 to 1000 and tick 1 takes 1000 to 0. Tick 2, at about 2000 ms, sees 0, stops
        // the interval and navigates. bindToLifecycle also ends the stream together with the
        // activity.
        subscription = Observable
                .interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (countdownMillis <= 0) {
                            stopCountdown();
                            goToMain();
                        }
                        countdownMillis -= 1000;
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvRight.setText(getString(R.string.copy_right, TimeUtils.getYear(System.currentTimeMillis())));
        AppManager.getInstance().addActivity(this);
        HttpClient.getInstance().init(this);
        startCountdown();
    }

}
