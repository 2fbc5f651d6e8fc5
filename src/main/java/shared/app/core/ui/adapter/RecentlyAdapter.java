/*
 * Recently played albums use CollectAdapter's album rows, tip row and play button unchanged.
 */
package shared.app.core.ui.adapter;

import android.content.Context;

import java.util.List;

/** Recently played albums: the rows of the collection list. */
public class RecentlyAdapter extends CollectAdapter {

    public RecentlyAdapter(Context context, List<Object> data) {
        super(context, data);
    }
}
