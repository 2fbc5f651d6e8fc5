/*
 * Connects a SettingsFragment to its inflated layout: fields receive views looked up by id, and
 * each clickable row gets a listener built from this binding and the fragment. Every view given a
 * listener is also kept here so unbind can detach it. unbind may run only once and nulls the
 * fragment's bound fields.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.english.customview.AppToolBar;
import com.gallalio.commerce.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;
    private View logoutButtonView;
    private View weixinLayout;
    private View updateUserInfoLayout;
    private View updatePasswordLayout;
    private View feedbackLayout;
    private View cleanCacheLayout;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View view) {
        this.target = target;
        // Utils.findRequiredView throws when the id is missing from the layout, using the quoted
        // text to name the field or method in the message, so a layout lacking any of these ids
        // fails at bind time.
        target.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
        View logoutView = Utils.findRequiredView(view, R.id.btn_logout, "field 'mLogoutBtn' and method 'logout'");
        target.mLogoutBtn = logoutView;
        // The logout button is both a field and a click target, so it is stored twice: in the
        // fragment and here for unbinding.
        logoutButtonView = logoutView;
        logoutView.setOnClickListener(new LogoutClickListener(this, target));
        target.mWeixinName = Utils.findRequiredViewAsType(view, R.id.text_wx_name, "field 'mWeixinName'", TextView.class);
        View weixinLayoutView = Utils.findRequiredView(view, R.id.layout_weixin, "method 'prepareBindWechat'");
        weixinLayout = weixinLayoutView;
        weixinLayoutView.setOnClickListener(new BindWechatClickListener(this, target));
        View updateUserInfoLayoutView = Utils.findRequiredView(view, R.id.layout_update_user_info, "method 'updateUserInfo'");
        updateUserInfoLayout = updateUserInfoLayoutView;
        updateUserInfoLayoutView.setOnClickListener(new UpdateUserInfoClickListener(this, target));
        View updatePasswordLayoutView = Utils.findRequiredView(view, R.id.layout_update_password, "method 'updatePassword'");
        updatePasswordLayout = updatePasswordLayoutView;
        updatePasswordLayoutView.setOnClickListener(new UpdatePasswordClickListener(this, target));
        View feedbackLayoutView = Utils.findRequiredView(view, R.id.layout_feedback, "method 'feedback'");
        feedbackLayout = feedbackLayoutView;
        feedbackLayoutView.setOnClickListener(new FeedbackClickListener(this, target));
        View cleanCacheLayoutView = Utils.findRequiredView(view, R.id.layout_clean_cache, "method 'cleanCache'");
        cleanCacheLayout = cleanCacheLayoutView;
        cleanCacheLayoutView.setOnClickListener(new CleanCacheClickListener(this, target));
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching cleared
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolBar = null;
        target.mLogoutBtn = null;
        target.mWeixinName = null;
        // Removing each listener drops the reference from the view back to this binding and the
        // fragment.
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
        weixinLayout.setOnClickListener(null);
        weixinLayout = null;
        updateUserInfoLayout.setOnClickListener(null);
        updateUserInfoLayout = null;
        updatePasswordLayout.setOnClickListener(null);
        updatePasswordLayout = null;
        feedbackLayout.setOnClickListener(null);
        feedbackLayout = null;
        cleanCacheLayout.setOnClickListener(null);
        cleanCacheLayout = null;
    }
}
