/*
 * Verifies the user's phone before a password change, either automatically through the
 * JVerification one-key flow or by a typed SMS code, then opens ModifyPasswordActivity with the
 * code the server returns. initView builds the SendCodeHelper and starts the one-key check at
 * once. If the device supports it, the getToken callback hands the operator and token to
 * verifyOneKeyToken; otherwise the manual fields stay in use. Both server paths disable tvEnsure
 * while a request is pending and enable it again in each callback. Both finish through
 * goToModifyPasswordFor, which closes this screen.
 */
package com.gallalio.commerce.uis.activities.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.VerifyCodeResult;

import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.app.core.util.AppInfoUtils;
import modules.app.core.utils.DeviceUtils;
import modules.app.core.utils.PriceUtils;
import shared.app.core.util.SendCodeHelper;
import shared.base.core.net.error.ApiError;
import app.log.Logger;

public class VerifyMobileActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_ensure)
    public TextView tvEnsure;

    /**
     * Created in initView with tvCode, so it must exist before any tv_code click reaches
     * onViewClicked.
     */
    public SendCodeHelper sendCodeHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    public String getToolbarTitle() {
        return "验证手机号";
    }

    @Override
    public void initView(Bundle bundle) {
        sendCodeHelper = new SendCodeHelper(this, tvCode);
        startOneKeyVerify();
    }

    /**
     * Static bridge called from the anonymous observers; it forwards the server's result code to
     * openModifyPassword.
     */
    public static void goToModifyPasswordFor(VerifyMobileActivity verifyMobileActivity, int code) {
        verifyMobileActivity.openModifyPassword(code);
    }

    /**
     * Puts the code under the "VerifyCode" key and calls finish, so going back from the next
     * screen does not return here.
     */
    public final void openModifyPassword(int code) {
        Bundle args = new Bundle();
        args.putInt("VerifyCode", code);
        openActivity(ModifyPasswordActivity.class, args);
        finish();
    }

    @OnClick({R.id.tv_code, R.id.btn_modify_password, R.id.tv_ensure})
    public void onViewClicked(View view) {
        // Returns with no action while isFastClick reports true, on top of the debouncing
        // listeners set by the binding.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_code:
                // The typed number is passed as entered, with the RESET type that submitResetCode
                // later sends to verifyCode.
                sendCodeHelper.sendCode(PriceUtils.getText(etMobile), SendCodeHelper.CodeType.RESET);
                break;
            case R.id.btn_modify_password:
                // Opens the password screen without a "VerifyCode" extra, unlike the verified
                // paths, and closes this one.
                openActivity(ModifyPasswordActivity.class);
                finish();
                break;
            case R.id.tv_ensure:
                submitResetCode();
                break;
        }
    }

    public final void startOneKeyVerify() {
        // The token request starts only in environments the SDK accepts; otherwise the result is
        // logged and the screen stays on manual entry.
        if (JVerificationInterface.checkVerifyEnable(this)) {
            showLoading("正在验证当前环境");
            // Disabled so a manual submit cannot run alongside the token request; the callback
            // enables it again whatever the result.
            tvEnsure.setEnabled(false);
            JVerificationInterface.getToken(this, 5000, (code, content, operator) -> {
                hideLoading();
                tvEnsure.setEnabled(true);
                // Only code 2000 counts as success, with content holding the token; any other code
                // logs content as the message and leaves manual entry open.
                if (code == 2000) {
                    Logger.log("JVerificationInterface getToken, operator=" + operator);
                    verifyOneKeyToken(operator, content);
                } else {
                    Logger.log("JVerificationInterface getToken code=" + code + ", message=" + content);
                }
            });
        } else {
            Logger.log("JVerificationInterface 当前环境不支持一键验证");
        }
    }

    public final void submitResetCode() {
        String mobile = PriceUtils.getText(etMobile);
        // Both fields must be non-empty; an empty one shows a toast and sends nothing. The request
        // itself carries the code and the RESET type value.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        String vCode = PriceUtils.getText(etCode);
        if (TextUtils.isEmpty(vCode)) {
            showToast("请输入验证码");
            return;
        }
        showLoading(getString(R.string.wait));
        // Blocks repeat submits until onFailure or onNext enables it again.
        tvEnsure.setEnabled(false);
        HttpClient.getInstance().verifyCode(vCode, SendCodeHelper.CodeType.RESET.getValue())
                .compose(this.<VerifyCodeResult>bindToLifecycle())
                .subscribe(new ResponseObserver<VerifyCodeResult>() {
                    @Override
                    public void onFailure(ApiError error) {
                        hideLoading();
                        showToast(error.getMessage());
                        tvEnsure.setEnabled(true);
                    }

                    @Override
                    public void onNext(VerifyCodeResult value) {
                        hideLoading();
                        tvEnsure.setEnabled(true);
                        goToModifyPasswordFor(VerifyMobileActivity.this, value.code);
                    }
                });
    }

    public final void verifyOneKeyToken(String operator, String token) {
        showLoading(getString(R.string.wait));
        tvEnsure.setEnabled(false);
        // The device id goes with the operator, token and app info in a single request.
        String mcCode = DeviceUtils.getDeviceId();
        HttpClient.getInstance().oneKeyVerify(operator, token, AppInfoUtils.getAppInfo(), mcCode)
                .compose(this.<VerifyCodeResult>bindToLifecycle())
                .subscribe(new ResponseObserver<VerifyCodeResult>() {
                    @Override
                    public void onFailure(ApiError error) {
                        hideLoading();
                        showToast(error.getMessage());
                        tvEnsure.setEnabled(true);
                    }

                    @Override
                    public void onNext(VerifyCodeResult value) {
                        hideLoading();
                        tvEnsure.setEnabled(true);
                        // Logs the server's code and message before navigating; value.code becomes
                        // the "VerifyCode" extra.
                        Logger.log("Onekey verify result: code=%d, msg=%s", value.code, value.msg);
                        goToModifyPasswordFor(VerifyMobileActivity.this, value.code);
                    }
                });
    }

}
