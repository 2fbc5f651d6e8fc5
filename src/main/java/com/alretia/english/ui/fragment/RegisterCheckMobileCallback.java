/*
 * Counterpart of BindCheckMobileCallback for UserRegisterFragment. The checked number travels in
 * through the constructor, so sentMobile gets exactly the value that was sent. The fragment's
 * hideLoadingProgress runs first on every outcome.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the check of whether a mobile number is already registered; true in the result data
 * means it is taken.
 */
class RegisterCheckMobileCallback extends ResultCallback<BaseResult<Boolean>> {
    final UserRegisterFragment registerFragment;
    /**
     * The number this check was made for. It is copied into sentMobile only when the server
     * answers that the number is free.
     */
    final String mobile;
    RegisterCheckMobileCallback(UserRegisterFragment registerFragment, Context context, String mobile) {
        super(context);
        this.registerFragment = registerFragment;
        this.mobile = mobile;
    }


    @Override
    public void handleSuccess(Call<BaseResult<Boolean>> call, Response<BaseResult<Boolean>> response) {
        registerFragment.hideLoadingProgress();
        // A taken number only shows a toast. Otherwise the number is saved as sentMobile and the
        // next step is run with it.
        if (response.body().getData()) {
            registerFragment.showToast(R.string.msg_mobile_exist);
        } else {
            registerFragment.sentMobile = mobile;
            registerFragment.requestVerifyCode(registerFragment.sentMobile);
        }
    }

    @Override
    public void onFailure(Call<BaseResult<Boolean>> call, Throwable t) {
        // The spinner is hidden before the base failure handling, then a check-specific toast
        // follows.
        registerFragment.hideLoadingProgress();
        super.onFailure(call, t);
        registerFragment.showToast(R.string.msg_mobile_check_failed);
    }
}
