/*
 * Result callback for the mobile check on the bind/register fragment. The constructor captures the
 * number that was checked, so verifiedMobile receives that value and not one read when the answer
 * arrives. Both success and failure hide the loading progress first.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks whether a mobile number is already registered before the bind flow continues.
 */
class BindCheckMobileCallback extends ResultCallback<BaseResult<Boolean>> {
    final UserBindRegisterFragment fragment;

    final String mobile;
    BindCheckMobileCallback(UserBindRegisterFragment fragment,Context context,String mobile) {
        super(context);
        this.fragment=fragment;
        this.mobile=mobile;
    }

    @Override
    public void handleSuccess(Call<BaseResult<Boolean>> call, Response<BaseResult<Boolean>> response) {
        fragment.hideLoadingProgress();
        // getData() is unboxed to boolean, so the answer must carry a non-null data value.
        boolean result=response.body().getData();
        // True means the number exists, so the flow stops with a toast.
        if (result){
            fragment.showToast(R.string.msg_mobile_exist);
        }else {
            // verifiedMobile is set only when the server reports the number as unused.
            // requestVerifyCode then continues with it.
            fragment.verifiedMobile =mobile;
            fragment.requestVerifyCode(fragment.verifiedMobile);
        }
    }

    @Override
    public void onFailure(Call<BaseResult<Boolean>> call, Throwable t) {
        this.fragment.hideLoadingProgress();
        // super.onFailure runs between hiding the progress and this check-specific toast, so the
        // base failure handling always comes before the toast.
        super.onFailure(call, t);
        this.fragment.showToast(R.string.msg_mobile_check_failed);
    }
}
