/*
 * Base activity that sets the window up in onCreate from hooks that subclasses override: fixed
 * orientation, an optional transparent status bar and keep-screen-on. It reports page start and
 * end to MobclickAgent around resume and pause. It also gives loading-dialog, toast, vibration and
 * navigation helpers. Loading and toast requests are posted to mActivityHandler, which shares the
 * package-private dialog fields with ActivityHandler, so show, minimum display and auto-close
 * timing all run in one place. On API 26 only, for a translucent or floating window, orientation
 * requests are dropped and the orientation in the hidden activity info is reset through
 * reflection.
 */
package com.sytarix.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import app.log.Logger;
import app.utils.VibratorHelper;

import com.sytarix.view.LoadingDialogFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity {

    /**
     * Milliseconds after a start before the check message forces the dialog closed.
     */
    protected static final int DIALOG_AUTO_CLOSE_TIMEOUT = 30000;

    /**
     * Shortest time in ms the dialog stays visible. A stop that comes sooner is delayed by the
     * remainder.
     */
    protected static final int DIALOG_MIN_SHOW_TIME = 500;

    protected static final int MSG_CHECK_LOADING_DIALOG = 20000;

    protected static final int MSG_NET_ERROR = 9999;

    protected static final int MSG_SHOW_TOAST = 10002;

    protected static final int MSG_START_LOADING = 10000;

    protected static final int MSG_STOP_LOADING = 10001;

    /**
     * Uses the runtime class, so each subclass gets its own name. It also serves as the fragment
     * tag of the loading dialog.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Package-private so ActivityHandler can post back to it. It is created in a field
     * initializer, so it binds to the looper of the thread that constructs the activity.
     */
    Handler mActivityHandler = new ActivityHandler(this);

    /**
     * Set when the dialog is shown. A stop uses it to work out how long the dialog has been
     * visible.
     */
    long mLoadingDialogShowStart;

    /**
     * True whenever no loading dialog is showing. It starts true so the first start shows one.
     */
    boolean mLoadingDialogDismissed = true;

    /**
     * One dialog instance, reused for every show and dismiss cycle.
     */
    LoadingDialogFragment mLoadingDialog = new LoadingDialogFragment();

    private FragmentManager mFragmentManager;

    private VibratorHelper mVibratorUtil;

    /**
     * Sets the hidden mActivityInfo's screenOrientation to unspecified through reflection.
     * Returns false if the field cannot be reached.
     */
    private boolean fixOrientation() {
        try {
            // The field is declared on Activity, so it is looked up on Activity.class. getClass()
            // would only see the subclass's own declared fields.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Dismisses at once and skips DIALOG_MIN_SHOW_TIME, unlike a stop message. It also cancels the
     * pending auto-close. If dismissal throws, the flag stays false so a later stop tries again.
     */
    private void forceCloseLoadingDialog() {
        if (!this.mLoadingDialogDismissed) {
            try {
                this.mActivityHandler.removeMessages(MSG_CHECK_LOADING_DIALOG);
                this.mLoadingDialog.dismissDialog();
                this.mLoadingDialogDismissed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the platform's internal Window styleable attributes against this activity's theme. It
     * passes them to the hidden static ActivityInfo.isTranslucentOrFloating and returns false if
     * any reflection step fails.
     */
    private boolean isTranslucentOrFloating() {

        boolean result = false;
        try {
            Class styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            int[] styleableWindow = (int[]) windowField.get(null);
            final TypedArray ta = obtainStyledAttributes(styleableWindow);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Return false to turn off the automatic page start and end reporting in onResume and onPause.
     */
    protected boolean autoStatistics() {
        return true;
    }

    protected boolean forceLandscapeWindow() {
        return false;
    }

    protected Handler getBaseActivityHandler() {
        return this.mActivityHandler;
    }

    /**
     * Name reported as the analytics page. It defaults to the runtime simple class name.
     */
    protected String getReportModuleName() {
        return this.getClass().getSimpleName();
    }

    protected void handleInvalidToken() {
    }

    /**
     * Goes through the handler so the minimum-show-time and already-dismissed checks apply. When
     * no dialog is showing, the handler ignores it.
     */
    public void hideLoadingProgress() {
        this.mActivityHandler.sendEmptyMessage(MSG_STOP_LOADING);
    }

    protected boolean isKeepScreenOn() {
        return false;
    }

    protected boolean isTranslucentStatusBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCameraPermissionAllowed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        // On API 26 only, the orientation is reset before the setRequestedOrientation call below.
        // The override of that method skips the call in this same case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                boolean result = fixOrientation();
                Logger.debug("onCreate fixOrientation when Oreo, result = " + result);
            }
        }

        // Every activity gets a fixed orientation, portrait unless forceLandscapeWindow is
        // overridden.
        if (forceLandscapeWindow())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (isTranslucentStatusBar()) {
            // requestFeature must run before any content is added, so subclasses have to call
            // super.onCreate before setContentView.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat this translucent flag is the whole effect. On Lollipop and later it is
                // cleared again below and replaced by layout-behind flags and transparent bar
                // colours.
                getWindow().addFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // remove the translucent status and navigation flags from the window
                final Window window = getWindow();
                window.clearFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS | LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // lay the content out behind the status and navigation bars
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // setStatusBarColor and setNavigationBarColor take effect only when this flag is
                // set.
                window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // make the status and navigation bars transparent
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);

            }
        }

        mFragmentManager = getSupportFragmentManager();

        // vibrate() depends on this helper, so it can only be used after onCreate has run.
        this.mVibratorUtil = new VibratorHelper(this);

        if (isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending auto-close would keep this activity alive and touch its dialog after this.
        this.mActivityHandler.removeMessages(MSG_CHECK_LOADING_DIALOG);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoStatistics()) {
            MobclickAgent.onPageEnd(getReportModuleName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoStatistics()) {
            MobclickAgent.onPageStart(getReportModuleName());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Closes the dialog before the state is saved, so mLoadingDialogDismissed matches what the
        // saved fragment state holds.
        forceCloseLoadingDialog();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        forceCloseLoadingDialog();
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // For translucent or floating activities on API 26, every orientation request is dropped
        // with a warning, including the one from onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Logger.warn("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void showLoadingProgress() {
        // Cancels the old auto-close timer before the start message re-arms it. This keeps only
        // one timer pending, and the 30 s window counts from the latest request.
        this.mActivityHandler.removeMessages(MSG_CHECK_LOADING_DIALOG);
        this.mActivityHandler.sendEmptyMessage(MSG_START_LOADING);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String text) {
        // Posted rather than shown directly, so it can be called from any thread. The handler
        // ignores null text.
        mActivityHandler.obtainMessage(MSG_SHOW_TOAST, text).sendToTarget();
    }

    public void startPage(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }


    public void startPage(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void startPage(Class<?> cls, String name, int value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    public void startPage(Class<?> cls, String name, String value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    public void startPage(Class<?> cls, String name, boolean value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    /**
     * Needs mVibratorUtil, which onCreate sets.
     */
    protected void vibrate() {
        this.mVibratorUtil.vibrate();
    }
}
