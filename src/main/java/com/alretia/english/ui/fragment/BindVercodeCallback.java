/*
 * Handles the reply to UserBindRegisterFragment's send-vercode request. Success hides the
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

class BindVercodeCallback extends ResultCallback<BaseResult<String>> {
    final UserBindRegisterFragment fragment;

    BindVercodeCallback(UserBindRegisterFragment fragment,Context context) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        fragment.hideLoadingProgress();
        fragment.showToast(R.string.send_vercode_success);
        fragment.startCountdown();
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable t) {
        // The progress is hidden before the base failure handling runs. The countdown starts only
        // on the success path.
        this.fragment.hideLoadingProgress();
        super.onFailure(call,t);
        this.fragment.showToast(R.string.send_vercode_failed);
    }
}
