/*
 * Forwards a tap to SettingsFragment.prepareBindWechat through ButterKnife's
 * DebouncingOnClickListener, which ignores taps on any debounced view until a reset posted to the
 * main thread has run.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @描述：绑定微信点击事件
 */

class BindWechatClickListener extends DebouncingOnClickListener {
    final SettingsFragment_ViewBinding binding;
    final SettingsFragment fragment;

    BindWechatClickListener(SettingsFragment_ViewBinding binding, SettingsFragment fragment){
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.prepareBindWechat();
    }
}
