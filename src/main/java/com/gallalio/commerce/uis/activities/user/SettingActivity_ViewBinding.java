/*
 * Connects the settings activity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching activity field, and gives the nine clickable rows a debounced
 * listener that forwards to onViewClicked. Each clickable view is also kept in a private field so
 * unbind can detach its listener. unbind clears the activity's view fields and those listeners and
 * can succeed once; a second call throws.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.gallalio.commerce.R;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SettingActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners. Each holds one of the nine
     * rows that forward to onViewClicked, and the field names do not follow the order of the rows.
     */
    private View view2131296599;
    private View view2131296596;
    private View view2131296598;
    private View view2131296601;
    private View view2131296605;
    private View view2131296623;
    private View view2131296641;
    private View view2131296612;
    private View view2131296600;

    /**
     * findRequiredView and findRequiredViewAsType throw when the layout lacks the id or the view
     * has another type. The description string names the field or method in that error message.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_log_out, "field 'tvLogout'", TextView.class);
        target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
        target.tvqqName = Utils.findRequiredViewAsType(source, R.id.tv_qq_name, "field 'tvqqName'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        View view;
        // A clickable row with a field is fetched once as a plain View, then cast for the field,
        // and that same View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
        target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
        view2131296596 = view;
        // DebouncingOnClickListener ignores a click while another click from any such listener is
        // still pending on the main thread. This runs on top of the activity's own isFastClick
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbPlayButton = Utils.findRequiredViewAsType(source, R.id.sb_play_button, "field 'sbPlayButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ll_bing_wx, "field 'llBingWx' and method 'onViewClicked'");
        target.llBingWx = Utils.castView(view, R.id.ll_bing_wx, "field 'llBingWx'", LinearLayout.class);
        view2131296598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bing_qq, "field 'llBingQq' and method 'onViewClicked'");
        target.llBingQq = Utils.castView(view, R.id.ll_bing_qq, "field 'llBingQq'", LinearLayout.class);
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update_base_info, "field 'llUpdateBaseInfo' and method 'onViewClicked'");
        target.llUpdateBaseInfo = Utils.castView(view, R.id.ll_update_base_info, "field 'llUpdateBaseInfo'", LinearLayout.class);
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onViewClicked'");
        target.llChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
        view2131296600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feed_book, "field 'llFeedBook' and method 'onViewClicked'");
        target.llFeedBook = Utils.castView(view, R.id.ll_feed_book, "field 'llFeedBook'", LinearLayout.class);
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_manager, "field 'llDeviceManager' and method 'onViewClicked'");
        target.llDeviceManager = Utils.castView(view, R.id.ll_device_manager, "field 'llDeviceManager'", LinearLayout.class);
        view2131296605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_log_out, "field 'llLogOut' and method 'onViewClicked'");
        target.llLogOut = Utils.castView(view, R.id.ll_log_out, "field 'llLogOut'", LinearLayout.class);
        view2131296623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_bing_wx, "field 'tvBindWx'", TextView.class);
        target.tvBindQq = Utils.findRequiredViewAsType(source, R.id.tv_bing_qq, "field 'tvBindQq'", TextView.class);
        // The agreement row has no field in the activity, so only its listener is attached and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
        view2131296641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Fields are nulled so the activity keeps no views after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Because target is cleared right after this check, a repeated unbind always reaches this
        // exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llRoot = null;
        target.tvLogout = null;
        target.tvWxName = null;
        target.tvqqName = null;
        target.tvCache = null;
        target.llCache = null;
        target.sbPlayButton = null;
        target.llBingWx = null;
        target.llBingQq = null;
        target.llUpdateBaseInfo = null;
        target.llChangePwd = null;
        target.llFeedBook = null;
        target.llDeviceManager = null;
        target.llLogOut = null;
        target.tvBindWx = null;
        target.tvBindQq = null;

        // Each listener holds the activity through the captured target, so removing the listeners
        // drops that reference from the views.
        view2131296596.setOnClickListener(null);
        view2131296596 = null;
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
        view2131296600.setOnClickListener(null);
        view2131296600 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
    }
}
