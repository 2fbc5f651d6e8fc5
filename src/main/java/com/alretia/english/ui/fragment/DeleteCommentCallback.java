package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to deleting one comment. commentPosition is the adapter index taken when the
 * request was made.
 */
class DeleteCommentCallback extends ResultCallback<BaseResult<String>> {
    final int commentPosition;
    final EventDetailFragment fragment;

    DeleteCommentCallback(EventDetailFragment eventDetailFragment, Context context, int i) {
        super(context);
        this.fragment = eventDetailFragment;
        this.commentPosition = i;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.delete_comment_success);
        // The row is removed only after the server confirms. The stored position assumes the list
        // has not shifted since the request was made.
        this.fragment.commentAdapter.removeItem(this.commentPosition);
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable th) {
        super.onFailure(call, th);
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.delete_comment_failed);
    }
}
