/*
 * Gives subclasses a fixed onCreate sequence, a shared loading dialog, a fast-tap check, screen
 * launching with optional extras, and a runtime-permission check. Subclasses supply the layout and
 * override the empty hooks; toasts go through the application object. The permission result
 * arrives through onRequestPermissionsResult, which shares permissionCallback and
 * REQUEST_PERMISSIONS with checkPermissions. A result for another request code therefore never
 * triggers the callback.
 */
package com.leo.afbaselibrary.uis.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leo.afbaselibrary.R;
import com.sytarix.app.BaseAppApplication;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the commerce screens. onCreate runs the hooks in this order: getLayoutId, setContentView,
 * view binding, initStatusBar, the title bar (pre_tv_title gets getToolbarTitle, pre_v_back
 * finishes), then initView.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    public static final int REQUEST_PERMISSIONS = 0x7f01;

    public TextView titleView;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    public ProgressDialog loadingDialog;
    public long lastClickTime;
    /**
     * Kept from the last checkPermissions that had to ask, until the system reports the result.
     */
    public PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void agreeAllPermission();
    }

    public abstract int getLayoutId();

    public String getToolbarTitle() {
        return null;
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    public void initStatusBar() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void refresh() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, as the views exist only after it. initView runs last
        // so subclasses see bound views and the title.
        ButterKnife.bind(this);
        initStatusBar();
        initTitleBar();
        initView(savedInstanceState);
    }

    public void initTitleBar() {
        View bar = findViewById(R.id.pre_title_bar);
        // Each title view is optional: a layout without one of these ids skips that step.
        if (bar != null && !isTitleBarVisible()) {
            bar.setVisibility(View.GONE);
        }
        titleView = findViewById(R.id.pre_tv_title);
        if (titleView != null) {
            // A null title from the default getToolbarTitle leaves the text empty.
            titleView.setText(getToolbarTitle());
        }
        // A back view that a fragment or binding already handles keeps its own listener.
        View back = findViewById(R.id.pre_v_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void showToast(String message) {
        BaseAppApplication.getInstance().showToast(message);
    }

    /** A second call while the dialog shows only changes its text. */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Only outside touches are blocked; back can still cancel the dialog, since cancelable
            // is left at its default.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was made or it is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** True for a tap within 400 ms of the previous one. */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first tap is never fast. It is updated on every call,
        // fast or not: taps at 1000, 1300 and 1600 ms make the last two fast.
        boolean fast = time - lastClickTime < 400;
        lastClickTime = time;
        return fast;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        // Extras are copied into the intent only when given; openActivity(cls) passes null.
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Calls back at once when every permission is held. Otherwise asks for the missing ones, first
     * explaining why with the rationale when the system advises it, and calls back once all are
     * granted.
     */
    public void checkPermissions(PermissionCallback callback, String rationale, String... permissions) {
        final List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                // One missing permission whose rationale the system advises is enough to show the
                // dialog.
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, p);
            }
        }
        if (missing.isEmpty()) {
            callback.agreeAllPermission();
            return;
        }
        // Stored before asking, as the grant arrives later in onRequestPermissionsResult.
        permissionCallback = callback;
        final String[] request = missing.toArray(new String[0]);
        if (explain) {
            // The dialog has only a confirm button; the request is made when it is pressed.
            new AlertDialog.Builder(this).setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BaseActivity.this, request, REQUEST_PERMISSIONS);
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(this, request, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or with no callback stored, go to super only.
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        for (int result : grantResults) {
            // A single denial returns without calling back; there is no callback for refusal.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionCallback.agreeAllPermission();
    }
}
