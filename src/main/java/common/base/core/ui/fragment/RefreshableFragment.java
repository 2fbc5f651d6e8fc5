/*
 * Marks a fragment that BaseFragment can reload from its retry and error actions.
 */
package common.base.core.ui.fragment;

/** A page that reloads its data on onRefresh. */
public interface RefreshableFragment {
    void onRefresh();
}
