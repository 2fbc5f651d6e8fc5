/*
 * Shows a full-screen login prompt over the hosting activity, with a close button and a
 * go-to-login button. The clicks are wired when the dialog is first shown. The login button closes
 * the dialog and opens the login screen, and it falls back to a plain activity start if
 * LoginActivity.start throws.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.activities.password.LoginActivity;

public class LoginUnlockDialog extends Dialog {

    public BaseActivity activity;

    public LoginUnlockDialog(@NonNull BaseActivity context) {
        super(context, R.style.normal_dialog_transparent);
        this.activity = context;
        setContentView(R.layout.dialog_login_unlock_hint);
        Window window = getWindow();
        if (null != window) {
            // A translucent status bar together with MATCH_PARENT lets the prompt cover the whole
            // screen, including the status bar area.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_dialog_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_goto_login)
    public void onClickLogin() {
        dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean("value_1",true);
        // Any exception from LoginActivity.start is caught. The same bundle is then sent through
        // an explicit Intent and is also passed as the options argument of startActivity.
        try {
            //使用公用跳转
            LoginActivity.start(activity, bundle);
        } catch (Exception e) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent, bundle);
        }
    }
}
