package com.alretia.english.ui.fragment;

import android.content.Context;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to deleting one comment. commentPosition is the adapter index taken when the
 * request was made, and commentId the id of the comment there.
 */
class DeleteCommentCallback extends ResultCallback<BaseResult<String>> {
    final int commentPosition;
    final Integer commentId;
    final EventDetailFragment fragment;

    DeleteCommentCallback(EventDetailFragment eventDetailFragment, Context context, int position) {
        super(context);
        this.fragment = eventDetailFragment;
        this.commentPosition = position;
        this.commentId = eventDetailFragment.commentAdapter.getItem(position).id;
    }

    @Override
    public void handleSuccess(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.delete_comment_success);
        // The row is removed only after the server confirms, wherever the comment is now, since the
        // list may have been reloaded since the request was made.
        for (int i = 0; i < this.fragment.commentAdapter.getItemCount(); i++) {
            if (this.commentId.equals(this.fragment.commentAdapter.getItem(i).id)) {
                this.fragment.commentAdapter.removeItem(i);
                break;
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResult<String>> call, Throwable th) {
        super.onFailure(call, th);
        this.fragment.hideLoadingProgress();
        this.fragment.showToast(R.string.delete_comment_failed);
    }
}
