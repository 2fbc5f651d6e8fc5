/*
 * Shows the English tab, whose whole content is the fragment_tab_english layout handed to the base
 * fragment.
 */
package com.alretia.english.ui.fragment;

import com.sytarix.base.BaseFragment;
import com.gallalio.commerce.R;

public class TabFragmentEnglish extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_english;
    }
}
