/*
 * Backs a pager with one page per tab. The tab list fixes the page count and the titles, and the
 * provider builds each page's fragment by index.
 */
package shared.library.base.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import lib.tabs.widget.listener.TitledTab;

/** One fragment a tab, made by the provider; the tab's title is the page title. */
public class TabFragmentAdapter<T extends TitledTab> extends FragmentPagerAdapter {
    public interface FragmentProvider {
        Fragment getFragment(int index);
    }

    public final List<T> tabs;
    public final FragmentProvider provider;

    public TabFragmentAdapter(FragmentManager fm, List<T> tabs, FragmentProvider provider) {
        super(fm);
        this.tabs = tabs;
        this.provider = provider;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
        // position, so the provider is not asked again for a page it already made.
        return provider.getFragment(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
