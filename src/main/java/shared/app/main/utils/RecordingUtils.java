/*
 * Prepares for recording by stopping shared audio playback and creating the recording folder under
 * external storage.
 */
package shared.app.main.utils;

import android.app.Activity;

import java.io.File;

import app.shared.core.utils.AudioPlayer;

/** Gets ready for a voice recording: playback stops and the recording folder exists. */
public class RecordingUtils {

    public static void prepare(Activity activity) {
        AudioPlayer.getInstance().stop();
        // mkdirs also creates missing parent folders; it returns false when the folder already
        // exists, and that result is ignored here.
        new File(dir()).mkdirs();
    }

    /** Where AudioRecorderButton keeps its recordings. */
    public static String dir() {
        return android.os.Environment.getExternalStorageDirectory() + "/demo_cache/audioc";
    }
}
