/*
 * Gives the base fragment the fragment_mall layout and always answers false to handleBackPressed,
 * so Back is left to the screen.
 */
package common.app.core.ui.main.mall;

import com.gallalio.commerce.R;

import common.base.core.ui.fragment.BaseFragment;

/**
 * The mall tab. The main screen takes every tap on this tab and opens the shop itself (the
 * shop's app, else its web page), so the page holds nothing to go back in.
 */
public class MallFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }

    /** True when the page used Back itself. */
    public boolean handleBackPressed() {
        return false;
    }
}
