/*
 * Forwards a tap to SettingsFragment.updatePassword through the debouncing base class, which
 * ignores taps until its reset posted to the main thread has run.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @描述：修改密码点击事件监听
 */

class UpdatePasswordClickListener extends DebouncingOnClickListener {
    final SettingsFragment_ViewBinding binding;
    final SettingsFragment fragment;

    UpdatePasswordClickListener(SettingsFragment_ViewBinding viewBinding, SettingsFragment settingsFragment) {
        binding=viewBinding;
        fragment=settingsFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.updatePassword();
    }
}
