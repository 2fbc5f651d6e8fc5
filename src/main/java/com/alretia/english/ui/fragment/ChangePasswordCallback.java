/*
 * Finishes a password change for UserUpdatePasswordFragment. On success it stores the returned
 * token and user in UserSession, posts the user on the "user_info" event channel and navigates
 * back. On failure it hides the progress and shows an error toast.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sytarix.app.BaseAppApplication;
import com.alretia.english.api.ResultCallback;
import com.alretia.english.app.UserSession;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.UserToken;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

class ChangePasswordCallback extends ResultCallback<BaseResult<UserToken>> {
    final UserUpdatePasswordFragment fragment;

    ChangePasswordCallback(UserUpdatePasswordFragment fragment,Context context) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<UserToken>> call, Response<BaseResult<UserToken>> response) {
        fragment.hideLoadingProgress();
        fragment.showToast(R.string.change_pwd_success);
        BaseResult<UserToken> result=response.body();
        // The session is updated before the event is posted, so a receiver that reads UserSession
        // already sees the new token and user. The token is saved with the application instance
        // rather than the fragment's context.
        UserSession.getInstance().saveToken(BaseAppApplication.getInstance(),result.getData().token);
        UserSession.getInstance().setUserInfo(result.getData().user);
        LiveEventBus.get().with("user_info").post(result.getData().user);
        // getActivity() returns null once the fragment is detached, so the back navigation is
        // skipped in that case.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onFailure(Call<BaseResult<UserToken>> call, Throwable t) {
        super.onFailure(call, t);
        fragment.hideLoadingProgress();
        fragment.showToast(R.string.change_pwd_failed);
    }
}
