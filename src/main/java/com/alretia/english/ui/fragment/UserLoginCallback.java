/*
 * The success path of a login request, shared with AdminLoginCallback through inheritance. It
 * reads token and user from the UserToken payload. There is no onFailure override, so failures get
 * only ResultCallback's own handling.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sytarix.app.BaseAppApplication;
import com.alretia.english.api.ResultCallback;
import com.alretia.english.app.UserSession;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.UserToken;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Stores the token and user of a successful login, tells the "user_info" observers and closes the
 * login screen.
 */
class UserLoginCallback extends ResultCallback<BaseResult<UserToken>> {
    final UserLoginFragment fragment;

    UserLoginCallback(UserLoginFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<UserToken>> call, Response<BaseResult<UserToken>> response) {
        UserToken data = response.body().getData();
        // The token is saved with the application instance rather than the fragment's context, so
        // saving does not depend on the fragment still being attached.
        UserSession.getInstance().saveToken(BaseAppApplication.getInstance(), data.token);
        UserSession.getInstance().setUserInfo(data.user);
        // UserSession is updated before the post, so observers that read the session see the new
        // user.
        LiveEventBus.get().with("user_info").post(data.user);
        // After a detach getActivity() is null. The screen then stays open, though the token and
        // user are already stored.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
