/*
 * Handles the reply to UserUpdatePasswordFragment's send-vercode request. Success hides the
 * progress, shows the sent toast and starts the countdown. Failure hides the progress, runs the
 * base handling and then shows the failure toast.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

class UpdatePasswordCodeCallback extends ResultCallback<BaseResult<String>> {
    final UserUpdatePasswordFragment fragment;

    UpdatePasswordCodeCallback(UserUpdatePasswordFragment fragment,Context context) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        fragment.hideLoadingProgress();
        fragment.showToast(R.string.send_vercode_success);
        // The countdown starts only after the server accepted the request, so a failed send does
        // not start it.
        fragment.startCountdown();
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable t) {
        fragment.hideLoadingProgress();
        super.onFailure(call, t);
        fragment.showToast(R.string.send_vercode_failed);
    }
}
