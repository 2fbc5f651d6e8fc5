/*
 * Result callback for registration on the bind/register fragment. On success it hides the
 * progress, shows a toast, closes the screen when still attached, then stores and broadcasts the
 * returned user. On failure the base handling runs first, then the progress is hidden and a
 * failure toast shown.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alretia.english.api.ResultCallback;
import com.alretia.english.app.UserSession;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.response.BaseUserInfo;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the registration result. It stores the returned user without saving any token.
 */
class BindRegisterCallback extends ResultCallback<BaseResult<BaseUserInfo>> {
    final UserBindRegisterFragment fragment;

    BindRegisterCallback(UserBindRegisterFragment fragment,Context context) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<BaseUserInfo>> call, Response<BaseResult<BaseUserInfo>> response) {
        fragment.hideLoadingProgress();
        fragment.showToast(R.string.register_success);
        // The screen is closed before the session update. Both happen within this same call.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
        // getData() is read twice. Both reads return the same field, so the object stored in
        // UserSession and the one posted are identical.
        BaseUserInfo userInfo=response.body().getData();
        // The user info is stored in UserSession before the "user_info" event carries the same
        // object.
        UserSession.getInstance().setUserInfo(response.body().getData());
        LiveEventBus.get().with("user_info").post(userInfo);
    }

    @Override
    public void onFailure(Call<BaseResult<BaseUserInfo>> call, Throwable t) {
        super.onFailure(call, t);
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.register_failed);
    }
}
