/*
 * Handles the result of an avatar upload started from MainActivity. On success it hides the
 * loading indicator and deletes the local image at avatarPath. It then stores the returned user
 * info in UserSession and posts it on the "user_info" LiveEventBus channel, so any observers get
 * the new profile. On failure the base callback runs first, then the indicator is hidden and a
 * failure toast appears.
 */
package com.alretia.english.ui;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alretia.english.api.ResultCallback;
import com.alretia.english.app.UserSession;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.response.BaseUserInfo;
import com.gallalio.commerce.R;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 头像上传回调.
 */
class AvatarUploadCallback extends ResultCallback<BaseResult<BaseUserInfo>> {
    final MainActivity activity;
    final String avatarPath;

    AvatarUploadCallback(MainActivity activity, Context context, String avatarPath) {
        super(context);
        this.activity = activity;
        this.avatarPath = avatarPath;
    }

    @Override
    public void handleSuccess(Call<BaseResult<BaseUserInfo>> call, Response<BaseResult<BaseUserInfo>> response) {
        activity.hideLoadingProgress();
        try {
            // File.delete reports failure by returning false rather than throwing, and that result
            // is not checked.
            new File(avatarPath).delete();  //删除缓存图片
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaseUserInfo userInfo = response.body().getData();
        UserSession.getInstance().setUserInfo(userInfo);
        // Posting after UserSession is updated means observers that read the session see the same
        // data as the event.
        LiveEventBus.get()
                .with("user_info")
                .post(userInfo);
        activity.showToast(R.string.change_avatar_success);
    }

    @Override
    public void onFailure(Call<BaseResult<BaseUserInfo>> call, Throwable t) {
        super.onFailure(call, t);
        activity.hideLoadingProgress();
        activity.showToast(R.string.change_avatar_failed);
    }
}
