/*
 * A fast-login screen that binds a login button and name and password fields, which this class
 * does not use further. Its only action is the username-login button, which hands control back
 * through the activity's back handling.
 */
package com.alretia.english.ui.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.base.BaseFragment;
import com.gallalio.commerce.R;

/**
 * 用户登录界面
 */
public class UserFastLoginFragment extends BaseFragment {

    /**
     * 登录按钮
     */
    @BindView(R.id.btn_login)
    protected Button mLoginBtn;

    @BindView(R.id.edit_user_name)
    protected EditText mNameInputView;
    @BindView(R.id.edit_user_pwd)
    protected EditText mPwdInputView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_fast_login;
    }

    @OnClick(R.id.btn_login_by_uesrname)
    protected void loginByUserName() {
        // Delegates to the host activity's back behaviour. getActivity() must be non-null when
        // this is clicked.
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected boolean showCustomizedStatusBar() {
        return true;
    }
}
