/*
 * Completes a logout request for SettingsFragment. It calls doLogout on both success and failure,
 * so the local logout happens whatever the server replied.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.orhanobut.logger.Logger;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;

import retrofit2.Call;
import retrofit2.Response;

class LogoutCallback extends ResultCallback<BaseResult<String>> {
    final SettingsFragment fragment;

    LogoutCallback(SettingsFragment fragment,Context context) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        fragment.doLogout();
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable t) {
        // super.onFailure is not called here. The failure is only logged before the same doLogout
        // runs.
        Logger.d("Logout failed!");
        fragment.doLogout();
    }
}
