/*
 * Base fragment that inflates its layout from getLayoutResId once, binds ButterKnife views and
 * runs initViews. It keeps the root view across view recreation until onDestroy. It reports page
 * start and end to MobclickAgent, forwards loading-dialog calls to a host BaseActivity, and offers
 * login-check, toast and navigation helpers. Subclasses must override getLayoutResId and may
 * override initViews, showCustomizedStatusBar and getAppbarColorResId.
 */
package com.sytarix.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.log.Logger;

import com.sytarix.app.BaseAppApplication;
import com.sytarix.app.StatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.alretia.english.app.UserSession;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.fragment.UserLoginFragment;
import com.gallalio.commerce.R;

public class BaseFragment extends Fragment {
    protected View mRootView;
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Returns the first child of the activity's content frame, which is the root of the layout set
     * with setContentView. It returns null if the frame has no child.
     */
    protected static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Only stored and read here, through setSubPage and isSubPage.
     */
    private boolean mIsSubPage = false;

    private String getReportModuleName() {
        return getClass().getSimpleName();
    }

    /**
     * When logged out, it opens the login screen and shows a toast as side effects before
     * returning false.
     */
    public boolean checkLoginStatus() {

        if (UserSession.getInstance().isLoggedIn()) {
            return true;
        } else {
            EasyFragmentActivity.launch(getContext(), UserLoginFragment.class);
            showToast(R.string.msg_login_first);
            return false;
        }
    }

    /**
     * Returns null before the first onCreateView and after onDestroy.
     */
    protected View findViewById(int resId) {
        if (mRootView != null)
            return mRootView.findViewById(resId);
        else
            return null;
    }

    protected int getAppbarColorResId() {
        return R.color.white;
    }

    protected int getLayoutResId() {
        // Throws unless a subclass overrides it. onCreateView calls it only on the first
        // inflation.
        throw new RuntimeException("getLayoutResId() is not implemented!");
    }

    public void hideLoadingProgress() {
        // Works only when the fragment is attached and the host is a BaseActivity; otherwise it
        // only logs. The IllegalStateException below is thrown and caught at once, just so it is
        // logged with a stack trace, and nothing reaches the caller.
        if (isAdded()) {
            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideLoadingProgress();
            } else {
                Log.e(TAG, "Fragment is not a instance of BaseActivity");
            }
        } else {
            Log.w(TAG, "Fragment is not added to Activity");
            try {
                throw new IllegalStateException("Try to hide dialog while fragment is not added to activity.");
            } catch (Exception e) {
                Logger.error(e, e.getMessage(), "");
            }
        }
    }

    protected void initViews() {
    }

    protected boolean isMobileBind() {
        // Short-circuits, so a logged-out user or a null user info gives false instead of
        // throwing.
        return UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().mobileBind;
    }

    protected boolean isSubPage() {
        return this.mIsSubPage;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached by onCreate, so getActivity is not null here.
        if (showCustomizedStatusBar()) {
            StatusBarHelper.setStatusBarColor(getActivity(), getAppbarColorResId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached view is reused without binding or initViews again, so its widgets keep their
        // state. It must first leave its old parent, because a view can have only one parent.
        if (mRootView != null) {
            Log.d(TAG, this.getClass().getSimpleName() + ": use saved view");
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = inflater.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, mRootView);
            initViews();
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy, not onDestroyView, so the view outlives a trip through the back
        // stack while this instance lives.
        mRootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getReportModuleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getReportModuleName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setSubPage(boolean mIsSubPage) {
        this.mIsSubPage = mIsSubPage;
    }

    protected boolean showCustomizedStatusBar() {
        return false;
    }

    public void showLoadingProgress() {
        if (isAdded()) {
            // Unlike hideLoadingProgress, a hidden or not-yet-visible fragment does not raise the
            // dialog.
            if (!isVisible()) {
                Logger.debug(TAG, getClass().getSimpleName() + " is not visible while showLoadingProgress.");
                return;
            }
            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoadingProgress();
            } else {
                Log.e(TAG, "Fragment is not a instance of BaseActivity");
            }
        } else {
            Log.w(TAG, "Fragment is not added to Activity");
            try {
                throw new IllegalStateException("Try to show dialog while fragment is not added to activity.");
            } catch (Exception e) {
                Logger.error(e, e.getMessage(), "");
            }
        }
    }

    public void showToast(int resId) {
        BaseAppApplication.getInstance().showToast(resId);
    }

    public void showToast(String text) {
        BaseAppApplication.getInstance().showToast(text);
    }

    protected void startFragment(BaseFragment fragment, int containerId) {

        // The host must be an AppCompatActivity or the cast throws. This fragment is hidden, not
        // removed, so its cached view stays and popping the back stack shows it again.
        FragmentTransaction ft = ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction();
        // A target that is already added is shown again rather than added a second time.
        if (!fragment.isAdded()) {
            ft.hide(this);
            ft.add(containerId, fragment);
        } else {
            ft.hide(this);
            ft.show(fragment);
        }
        // The back-stack entry is named after this fragment's class.
        ft.addToBackStack(getClass().getSimpleName());
        ft.commit();
    }

    protected void startPage(Class<? extends Activity> cls) {
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }

    protected void startPage(Class<? extends Activity> cls, String name, int value) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    protected void startPage(Class<? extends Activity> cls, String name, String value) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    protected void startPage(Class<? extends Activity> cls, String name, boolean value) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra(name, value);
        startActivity(intent);
    }
}
