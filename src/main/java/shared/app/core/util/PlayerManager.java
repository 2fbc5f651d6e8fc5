/*
 * Holds one shared instance whose methods start the album player screen from an activity, passing
 * the album id as a primitive long extra.
 */
package shared.app.core.util;

import android.app.Activity;
import android.content.Intent;

import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.uis.activities.album.AlbumDetailsActivity;

/** Plays albums: opens the album player (value_1 = the album id), which resumes the last work played. */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void playAlbum(Activity activity, AlbumEntity album) {
        playAlbumById(activity, album.getAlbumId());
    }

    public void playAlbumById(Activity activity, Long albumId) {
        // longValue unboxes the id, so a null albumId throws NullPointerException before the
        // screen starts.
        activity.startActivity(new Intent(activity, AlbumDetailsActivity.class).putExtra("value_1", albumId.longValue()));
    }
}
