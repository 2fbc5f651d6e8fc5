/*
 * Handles the reply to a profile update: on success the returned user info replaces the one in
 * UserSession and is posted on the user_info event channel, then the screen is closed; on failure
 * the base ResultCallback handles the error and a failure toast appears.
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

class UpdateBaseInfoCallback extends ResultCallback<BaseResult<BaseUserInfo>> {
    final UserUpdateBaseInfoFragment fragment;

    UpdateBaseInfoCallback(UserUpdateBaseInfoFragment userUpdateBaseInfoFragment, Context context) {
        super(context);
        this.fragment = userUpdateBaseInfoFragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<BaseUserInfo>> call, Response<BaseResult<BaseUserInfo>> response) {
        this.fragment.hideLoadingProgress();
        BaseResult<BaseUserInfo> body = response.body();
        // A null body skips the session update and broadcast, yet the success toast and the close
        // still follow.
        if (body != null) {
            UserSession.getInstance().setUserInfo(body.getData());
            // user_info is the same channel SettingsFragment.doLogout posts to, so listeners learn
            // of the new profile.
            LiveEventBus.get().with("user_info").post(body.getData());
        }
        this.fragment.showToast(R.string.update_base_info_success);
        // getActivity() returns null once the fragment is detached, so nothing is left to close if
        // the reply arrives late.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onFailure(Call<BaseResult<BaseUserInfo>> call, Throwable th) {
        super.onFailure(call, th);
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.update_base_info_failed);
    }
}
