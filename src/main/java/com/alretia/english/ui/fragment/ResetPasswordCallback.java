/*
 * Handles the reply to a password-reset request: on success it hides progress, confirms with a
 * toast and leaves the screen through the activity's back action; on failure the base
 * ResultCallback handles the error first, then progress is hidden and a failure toast shown.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

class ResetPasswordCallback extends ResultCallback<BaseResult<String>> {
    final UserResetPasswordFragment fragment;

    ResetPasswordCallback(UserResetPasswordFragment userResetPasswordFragment, Context context) {
        super(context);
        this.fragment = userResetPasswordFragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.reset_pwd_success);
        // getActivity() returns null once the fragment is detached, so nothing is left to close if
        // the reply arrives late.
        if (this.fragment.getActivity() != null) {
            // The back action closes the screen the same way the user's back key would.
            this.fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable th) {
        super.onFailure(call, th);
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.reset_pwd_failed);
    }
}
