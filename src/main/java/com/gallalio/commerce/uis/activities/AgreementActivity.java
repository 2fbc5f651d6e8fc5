/*
 * start puts the AgreementType into the "value_1" extra, and type() reads it back. Its title
 * becomes the toolbar title, and its page is appended to the api_base_url string to form the
 * loaded URL. onViewClicked only finishes the activity.
 */
package com.gallalio.commerce.uis.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import core.app.common.constants.AgreementType;

/** Shows one agreement (its page on the server) under its title; "关闭" closes it. */
public class AgreementActivity extends BaseSwipeBackActivity {
    public WebView preWebView;
    public TextView preVRight;

    public static void start(BaseActivity activity, AgreementType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("value_1", type);
        activity.openActivity(AgreementActivity.class, bundle);
    }

    public AgreementType type() {
        // The extra is read afresh on each call. The cast needs it to hold an AgreementType, which
        // start guarantees.
        return (AgreementType) getIntent().getSerializableExtra("value_1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public String getToolbarTitle() {
        return type().title;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The two strings are joined with no separator, so the page value must fit directly after
        // the last character of the base URL.
        preWebView.loadUrl(getString(R.string.api_base_url) + type().page);
    }

    public void onViewClicked() {
        finish();
    }
}
