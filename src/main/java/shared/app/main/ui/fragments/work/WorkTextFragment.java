/*
 * Loads one work's text for the id passed in through newInstance and fills three TextViews with
 * its name and its two language versions. The request is bound to the fragment's lifecycle, so an
 * answer that arrives after the fragment has ended is dropped. A failure only shows its message as
 * a toast.
 */
package shared.app.main.ui.fragments.work;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.WorkTextEntity;

import common.base.core.ui.fragment.BaseFragment;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;

/** A work's text: its name, the English text and the Chinese one. */
public class WorkTextFragment extends BaseFragment {

    public static Fragment newInstance(long workId) {
        Bundle args = new Bundle();
        // initData reads the id back under this same "value_1" key; a fragment created without
        // newInstance has null arguments.
        args.putLong("value_1", workId);
        Fragment fragment = new WorkTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_text;
    }

    @Override
    public void initData() {
        HttpClient.getInstance().getWorkText(getArguments().getLong("value_1"))
                .compose(this.<WorkTextEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<WorkTextEntity>() {
                    @Override
                    public void onNext(WorkTextEntity text) {
                        ((TextView) getView().findViewById(R.id.tv_name)).setText(text.getName());
                        ((TextView) getView().findViewById(R.id.tv_content_en)).setText(text.getContentEn());
                        ((TextView) getView().findViewById(R.id.tv_content_zh)).setText(text.getContentZh());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                    }
                });
    }
}
