/*
 * Forwards a tap to SettingsFragment.logout. The debouncing base class drops repeat taps that
 * arrive before its main-thread reset has run.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogoutClickListener extends DebouncingOnClickListener {
    final SettingsFragment_ViewBinding binding;
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment_ViewBinding viewBinding, SettingsFragment settingsFragment) {
        binding=viewBinding;
        fragment=settingsFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.logout();
    }
}
