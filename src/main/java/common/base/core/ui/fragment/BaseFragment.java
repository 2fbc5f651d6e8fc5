/*
 * Gives fragments one setup path: onCreateView inflates getLayoutId without attaching, and
 * onViewCreated looks up the optional stateLayout, then calls bindViews, initViews and initData in
 * that order, so each hook can rely on what the earlier ones set up. The UI helpers delegate to
 * the host activity cast to BaseActivity, so a fragment must live in one. Retrying and error taps
 * reload through onRefresh, and only when the subclass also implements RefreshableFragment.
 */
package common.base.core.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.widgets.StateLayout;

/**
 * Base of the commerce fragments: inflates getLayoutId, then runs bindViews and initViews. Toasts,
 * the loading dialog, the fast-click guard and screen starts go through the host BaseActivity.
 */
public abstract class BaseFragment extends TabFragment {

    /** The layout's stateLayout, when it has one. */
    public StateLayout stateLayout;

    public abstract int getLayoutId();

    public void bindViews() {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    /** Runs after initViews. */
    public void initData() {
    }

    /** Messages of a MessageHandler made for this fragment. */
    public void handleMessage(Message msg) {
    }

    /** Called when a dialog of the fragment has closed. */
    public void afterDialogDismissed() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when the layout has no view with this id.
        stateLayout = (StateLayout) view.findViewById(R.id.stateLayout);
        bindViews();
        initViews(savedInstanceState);
        initData();
    }

    public BaseActivity host() {
        // Null once the fragment is detached; the cast throws if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void showToast(String message) {
        // Skipped while detached, where host() would return null.
        if (getActivity() != null) {
            host().showToast(message);
        }
    }

    public void showLoading(String message) {
        host().showLoading(message);
    }

    public void hideLoading() {
        if (getActivity() != null) {
            host().hideLoading();
        }
    }

    public boolean isFastClick() {
        return host().isFastClick();
    }

    public void openActivity(Class<?> cls) {
        host().openActivity(cls);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        host().openActivity(cls, extras);
    }

    /** The error or empty state was tapped: shows the loading state and loads again. */
    public void retryLoad() {
        // Uses the field, so it needs a layout that has a stateLayout.
        stateLayout.showLoading(getString(R.string.loading));
        onContentReady();
    }

    /** Content is showing (from a cache, say): a refreshable page loads the fresh data. */
    public void onContentReady() {
        // A page that is not a RefreshableFragment does nothing here.
        if (this instanceof RefreshableFragment) {
            ((RefreshableFragment) this).onRefresh();
        }
    }

    /** 0 shows the content, 3 the error text, in the layout's stateLayout; tapping the error reloads. */
    public void showStatus(int status) {
        View view = getView();
        // Looked up again from the current view instead of the field, so a missing view or layout
        // just returns.
        final StateLayout stateLayout = view == null ? null : (StateLayout) view.findViewById(R.id.stateLayout);
        if (stateLayout == null) {
            return;
        }
        // Any other status, or status 3 on a page that cannot refresh, shows the content.
        if (status == 3 && this instanceof RefreshableFragment) {
            stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap shows the loading state first, then asks the page to load again.
                    stateLayout.showLoading(getString(R.string.loading));
                    ((RefreshableFragment) BaseFragment.this).onRefresh();
                }
            });
            stateLayout.showError(getString(R.string.error));
        } else {
            stateLayout.showContent();
        }
    }
}
