/*
 * Binds a fragment's ButterKnife fields to its root view, so it only works once getView is set;
 * keep the returned Unbinder to unbind later.
 */
package lib.app.common.helper;

import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Binds a fragment's fields and click handlers to its view. */
public class ViewInjector {
    public static Unbinder inject(Fragment fragment) {
        return ButterKnife.bind(fragment, fragment.getView());
    }
}
