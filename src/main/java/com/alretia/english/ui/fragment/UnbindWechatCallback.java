/*
 * Handles the reply to SettingsFragment's unbind request. Success shows a toast, drops the stored
 * userAuthInfo and blanks the displayed weixin name. Failure runs the base handling and shows the
 * failure toast.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

class UnbindWechatCallback extends ResultCallback<BaseResult<String>> {
    final SettingsFragment fragment;

    UnbindWechatCallback(SettingsFragment fragment,Context context) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        fragment.showToast(R.string.msg_unbing_wechat_sucess);
        // Clearing both the stored entry and its displayed name keeps the fragment's state and the
        // screen in step.
        fragment.userAuthInfo =null;
        fragment.mWeixinName.setText("");
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable t) {
        super.onFailure(call, t);
        fragment.showToast(R.string.msg_unbing_wechat_failed);
    }
}
