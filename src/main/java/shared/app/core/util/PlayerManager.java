package shared.app.core.util;

import android.app.Activity;

import com.gallalio.commerce.entities.AlbumEntity;

/** Plays albums (the album player joins here when it comes into the build). */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void playAlbum(Activity activity, AlbumEntity album) {
    }

    public void playAlbumById(Activity activity, Long albumId) {
    }
}
