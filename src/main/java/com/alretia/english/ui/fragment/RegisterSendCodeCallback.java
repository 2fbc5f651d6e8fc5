/*
 * Handles the reply to a verification-code request from UserRegisterFragment: on success it
 * confirms with a toast and starts the fragment's countdown; on failure it hides progress before
 * the base ResultCallback handles the error, then shows a failure toast.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

class RegisterSendCodeCallback extends ResultCallback<BaseResult<String>> {
    final UserRegisterFragment fragment;

    RegisterSendCodeCallback(UserRegisterFragment userRegisterFragment, Context context) {
        super(context);
        this.fragment = userRegisterFragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.send_vercode_success);
        // The countdown starts only after the server accepts the request.
        this.fragment.startCountdown();
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable th) {
        this.fragment.hideLoadingProgress();
        super.onFailure(call, th);
        this.fragment.showToast(R.string.send_vercode_failed);
    }
}
