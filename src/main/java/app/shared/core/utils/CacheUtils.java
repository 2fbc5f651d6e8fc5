/*
 * Builds cache paths under the app's cache directory.
 */
package app.shared.core.utils;

import com.gallalio.commerce.application.App;

import java.io.File;

/** Where the player caches: the app's cache folder, with one audio file a work (named by its id). */
public class CacheUtils {
    public static String getCachePath() {
        return App.getContext().getCacheDir().getAbsolutePath();
    }

    public static String getAudioCachePath(long workId, String audioLink) {
        // The path depends only on workId: work 42, for example, maps to the cache directory
        // followed by audio/42.
        return new File(getCachePath(), "audio/" + workId).getAbsolutePath();
    }

    /** The download is left to the player: nothing is fetched ahead here. */
    public static void cacheAudio(String url, long workId) {
    }
}
