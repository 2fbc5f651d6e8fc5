package com.gallalio.commerce.uis.activities.password;

import com.gallalio.commerce.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/** The password form after the mobile is verified ("VerifyCode": the server's result code). */
public class ModifyPasswordActivity extends BaseSwipeBackActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public String getToolbarTitle() {
        return "修改密码";
    }
}
