/*
 * Forwards a click to AboutFragment.clickWechattem through ButterKnife's debouncing base class,
 * which ignores a further click that arrives before clicks are re-enabled, so a quick double tap
 * makes one call.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutWechatClickListener extends DebouncingOnClickListener {
    final AboutFragment_ViewBinding binding;
    final AboutFragment fragment;

    AboutWechatClickListener(AboutFragment_ViewBinding aboutFragment_ViewBinding, AboutFragment aboutFragment) {
        this.binding = aboutFragment_ViewBinding;
        this.fragment = aboutFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.clickWechattem();
    }
}
