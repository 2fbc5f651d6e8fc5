/*
 * Shows bought albums in the collection list's album row, changing only which entity getters fill
 * the cover, name and description.
 */
package shared.app.core.ui.adapter;

import android.content.Context;

import com.gallalio.commerce.entities.AlbumBoughtEntity;

import java.util.List;

import modules.base.core.ui.adapters.holders.ViewHolderHelper;

/** Bought albums in the rows of the collection list. */
public class AlbumBoughtAdapter extends CollectAdapter {

    public AlbumBoughtAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    @Override
    public void convert(ViewHolderHelper helper, Object item, int position) {
        // There is no String tip branch here, so every item is read as an AlbumBoughtEntity, whose
        // description comes from getDesc rather than getDescription.
        AlbumBoughtEntity album = (AlbumBoughtEntity) item;
        bindAlbum(helper, item, position, album.getSquareCover(), album.getName(), album.getDesc());
    }
}
