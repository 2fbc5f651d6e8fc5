/*
 * Handles the reply to UploadEventCollection's upload. Success shows a toast and navigates back
 * while the fragment is still attached to an activity. Failure hides the progress and chooses its
 * reaction by error type.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.exception.ApiException;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

class CollectionUploadCallback extends ResultCallback<BaseResult<String>> {
    final UploadEventCollection fragment;

    CollectionUploadCallback(UploadEventCollection fragment,Context context)
    {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        fragment.hideLoadingProgress();
        fragment.showToast(R.string.sent_collection_success);
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable t) {
        super.onFailure(call,t);
        fragment.hideLoadingProgress();
        // An ApiException sends the fragment to checkLoginStatus instead of showing the failure
        // toast. Every other throwable shows the toast, so exactly one of the two happens.
        if(t instanceof ApiException){
            fragment.checkLoginStatus();
        }else {
            fragment.showToast(R.string.sent_collection_failed);
        }
    }
}
