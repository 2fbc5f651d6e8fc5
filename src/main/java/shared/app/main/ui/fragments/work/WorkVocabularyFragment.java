/*
 * Fetches a work's word list by the id stored in its arguments and shows all the words in one
 * TextView. The request is tied to the fragment's lifecycle, and a failure only shows its message
 * as a toast.
 */
package shared.app.main.ui.fragments.work;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.WorkWordEntity;

import java.util.List;

import common.base.core.ui.fragment.BaseFragment;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;

/** A work's key words, one a line with what it means. */
public class WorkVocabularyFragment extends BaseFragment {

    public static Fragment newInstance(long workId) {
        Bundle args = new Bundle();
        // This is the same "value_1" key that initData reads the work id from.
        args.putLong("value_1", workId);
        Fragment fragment = new WorkVocabularyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_vocabulary;
    }

    @Override
    public void initData() {
        HttpClient.getInstance().getWorkWords(getArguments().getLong("value_1"))
                .compose(this.<List<WorkWordEntity>>bindToLifecycle())
                .subscribe(new ResponseObserver<List<WorkWordEntity>>() {
                    @Override
                    public void onNext(List<WorkWordEntity> words) {
                        StringBuilder text = new StringBuilder();
                        // Each entry becomes the word, two spaces, its meaning and a newline, as
                        // in "apple  a fruit\n". The trim drops the last newline, and an empty
                        // list leaves the view blank.
                        for (WorkWordEntity w : words) text.append(w.getWord()).append("  ").append(w.getInfo()).append('\n');
                        ((TextView) getView().findViewById(R.id.tv_words)).setText(text.toString().trim());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                    }
                });
    }
}
