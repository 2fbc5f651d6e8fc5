/*
 * Shows an about screen with the app version and two contact rows; tapping a row copies a string
 * resource to the clipboard and then shows a hint dialog. The views and click methods are wired by
 * AboutFragment_ViewBinding, and that wiring must be in place before initViews runs, since
 * initViews uses both bound fields.
 */
package com.alretia.english.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.utils.AppUtils;
import com.sytarix.base.BaseFragment;
import com.alretia.english.customview.AppToolBar;
import com.alretia.english.ui.dialog.OkDialogBuilder;
import com.gallalio.commerce.R;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    protected AppToolBar mToolBar;
    @BindView(R.id.text_version)
    TextView mTextVersion;

    @OnClick(R.id.layout_weibo)
    void clickWeiboItem(){
        // Copy first, so the text is already on the clipboard when the dialog tells the user about
        // it.
        AppUtils.copyToClipboard(getContext(), getString(R.string.weibo_name));
        // The no-op callback means pressing OK runs nothing beyond the dialog's own handling.
        OkDialogBuilder dialog = new OkDialogBuilder(getActivity(), () -> {});
        dialog.setTitle(R.string.hint);
        dialog.setMessage(R.string.weibo_copy_hint);
        dialog.show();
    }
    @OnClick(R.id.layout_weixin)
    void clickWechattem(){
        AppUtils.copyToClipboard(getContext(), getString(R.string.weixin_id));
        OkDialogBuilder dialog = new OkDialogBuilder(getActivity(), () -> {});
        dialog.setTitle(R.string.hint);
        dialog.setMessage(R.string.weixin_copy_hint);
        dialog.show();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolBar.setAppTitle(R.string.about_title);
        // The version name is read from the installed package at runtime, not from a resource.
        mTextVersion.setText(AppUtils.getVersionName(getContext()));
    }
}
