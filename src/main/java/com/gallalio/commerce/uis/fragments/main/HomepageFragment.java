package com.gallalio.commerce.uis.fragments.main;

import com.gallalio.commerce.R;

import common.base.core.ui.fragment.BaseFragment;

/**
 * The home tab. Its pages (the recommend and level pages) join it when they come into the build.
 */
public class HomepageFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }
}
