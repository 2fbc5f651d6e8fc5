/*
 * Handles the reply to posting a comment on an event: success hides progress, empties the comment
 * box and shows a toast; failure hides progress, lets the base ResultCallback handle the error,
 * then shows a failure toast.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

class SendCommentCallback extends ResultCallback<BaseResult<String>> {
    final EventDetailFragment fragment;

    SendCommentCallback(EventDetailFragment eventDetailFragment, Context context) {
        super(context);
        this.fragment = eventDetailFragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        this.fragment.hideLoadingProgress();
        // The input is cleared only on success, so the typed text stays for a retry after a
        // failure.
        this.fragment.mEditComment.setText("");
        this.fragment.showToast(R.string.send_comment_success);
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable th) {
        this.fragment.hideLoadingProgress();
        super.onFailure(call, th);
        this.fragment.showToast(R.string.send_comment_failed);
    }
}
