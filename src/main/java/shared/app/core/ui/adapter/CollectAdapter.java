/*
 * Shows a list that mixes album entries with String tip rows, and the view type picks one of two
 * layouts for each row. bindAlbum is the shared binding for any album-like entity: subclasses pass
 * in their own getters' values and keep the play button wiring. A tap on play goes to
 * onItemClickListener with the button as the view, so the listener can tell it apart from a click
 * on the whole row.
 */
package shared.app.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;

import java.util.List;

import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;

/**
 * Album rows (cover, name, description and a play button whose tap reaches the item click
 * listener with the button as its view) and a String row for the tip the list ends with.
 */
public class CollectAdapter extends SimpleRecyclerAdapter<Object> {

    public CollectAdapter(Context context, List<Object> data) {
        super(context, R.layout.album_list_item, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Any String item (the tip) is type 1 and everything else is 0; onCreateViewHolder picks
        // its layout by these same two numbers.
        return data.get(position) instanceof String ? 1 : 0;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses layoutId, which is the album_list_item layout passed to the superclass
        // constructor.
        return new ViewHolderHelper(LayoutInflater.from(context)
                .inflate(viewType == 1 ? R.layout.album_list_tip : layoutId, parent, false));
    }

    @Override
    public void convert(ViewHolderHelper helper, Object item, int position) {
        if (item instanceof String) {
            helper.setText(R.id.tv_tip, (String) item);
        } else {
            AlbumEntity album = (AlbumEntity) item;
            bindAlbum(helper, item, position, album.getSquareCover(), album.getName(), album.getDescription());
        }
    }

    public final void bindAlbum(final ViewHolderHelper helper, final Object item, final int position,
                                String cover, String name, String description) {
        helper.setImageUrl(R.id.img_cover, cover, true)
                .setText(R.id.tv_name, name)
                .setText(R.id.tv_description, description)
                .setOnClickListener(R.id.tv_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, not at bind time, so one set after
                        // binding still gets the tap; position is the value captured when the row
                        // was bound.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, helper, item, position);
                        }
                    }
                });
    }
}
