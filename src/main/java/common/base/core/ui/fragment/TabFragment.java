package common.base.core.ui.fragment;

import com.trello.rxlifecycle.components.support.RxFragment;

/** A page of the main screen's tab bar (TabStripView), with RxLifecycle binding. */
public abstract class TabFragment extends RxFragment {
}
