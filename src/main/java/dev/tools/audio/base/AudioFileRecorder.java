/*
 * Records microphone audio as AMR narrowband into a file under dir that is named by the time,
 * keeping one MediaRecorder at a time. prepare creates the folder, starts recording and then
 * notifies the listener. release stops and frees the recorder but keeps currentFilePath, while
 * cancel also deletes that file and clears the path. getInstance hands out a shared recorder and
 * swaps in a new one whenever a different folder is asked for.
 */
package dev.tools.audio.base;

import android.media.MediaRecorder;

import java.io.File;

/** Records the microphone into a new file of its folder, one recording at a time. */
public class AudioFileRecorder {
    /**
     * The shared recorder from getInstance; it is replaced, not reused, when the requested dir
     * differs.
     */
    private static AudioFileRecorder instance;

    public interface OnPreparedListener {
        void onPrepared();
    }

    public final String dir;
    public MediaRecorder recorder;
    public String currentFilePath;
    public OnPreparedListener onPreparedListener;

    public AudioFileRecorder(String dir) {
        this.dir = dir;
    }

    public static synchronized AudioFileRecorder getInstance(String dir) {
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new AudioFileRecorder(dir);
        }
        return instance;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    /** Starts recording into a new file, then tells the listener. A failure records nothing. */
    public void prepare() {
        try {
            new File(dir).mkdirs();
            // The file is named by the current time in milliseconds plus .amr, and the path stays
            // set even when a later step throws.
            currentFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(currentFilePath);
            // MediaRecorder takes source, format, encoder and output before prepare, and prepare
            // before start; any step that throws lands in the catch.
            recorder.prepare();
            recorder.start();
            // The listener is told only after start has succeeded.
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        } catch (Exception e) {
            // Frees whatever recorder was created, so a failed start leaves none running.
            release();
        }
    }

    /** Stops and keeps the file. */
    public void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stopped before any sound was taken: the file is unusable anyway
            }
            // Frees the recorder's native resources; nulling the field makes a second release, or
            // a later cancel, skip this block.
            recorder.release();
            recorder = null;
        }
    }

    /** Stops and deletes the file. */
    public void cancel() {
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }
}
