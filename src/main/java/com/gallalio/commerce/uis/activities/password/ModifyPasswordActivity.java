/*
 * Takes the new password from the form and sends it to the server with the VerifyCode integer from
 * the starting intent. A loading dialog covers the request. Success closes the screen. A failure
 * keeps it open with the server's message, so the user can edit and try again.
 */
package com.gallalio.commerce.uis.activities.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gallalio.commerce.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

import modules.app.core.utils.PriceUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;

/** The new password, after the mobile is verified ("VerifyCode": the server's ticket for it). */
public class ModifyPasswordActivity extends BaseSwipeBackActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public String getToolbarTitle() {
        return "修改密码";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findView(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPassword();
            }
        });
    }

    /**
     * An empty field stops here with a prompt and sends nothing. A missing VerifyCode extra is
     * sent as 0, the default that getIntExtra returns. bindToLifecycle ends the subscription with
     * the screen, so neither callback runs on a destroyed activity.
     */
    public final void modifyPassword() {
        String password = PriceUtils.getText((EditText) findView(R.id.et_password));
        if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
            return;
        }
        showLoading(getString(R.string.wait));
        HttpClient.getInstance().modifyPassword(getIntent().getIntExtra("VerifyCode", 0), password)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        hideLoading();
                        showToast("密码修改成功");
                        finish();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        hideLoading();
                        showToast(error.getMessage());
                    }
                });
    }
}
