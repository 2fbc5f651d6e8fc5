package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to the registration request. On success it leaves the register screen by
 * simulating a back press.
 */
class RegisterCallback extends ResultCallback<BaseResult<String>> {
    final UserRegisterFragment fragment;

    RegisterCallback(UserRegisterFragment userRegisterFragment, Context context) {
        super(context);
        this.fragment = userRegisterFragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.register_success);
        // getActivity() returns null once the fragment is detached, so nothing is left to close if
        // the reply arrives after the user has left.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable th) {
        super.onFailure(call, th);
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.register_failed);
    }
}
