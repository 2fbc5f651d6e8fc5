/*
 * Shared helper that gives a RecyclerView the layout manager it is passed, then the adapter it is
 * passed; it creates neither and keeps no reference to them.
 */
package lib.app.common.helper;

import android.support.v7.widget.RecyclerView;

/** Sets up a RecyclerView with its layout manager and adapter. */
public class RecyclerUtils {
    private static final RecyclerUtils INSTANCE = new RecyclerUtils();

    public static RecyclerUtils getInstance() {
        return INSTANCE;
    }

    public void setup(RecyclerView.Adapter adapter, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
