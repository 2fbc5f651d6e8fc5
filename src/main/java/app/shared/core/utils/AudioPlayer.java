/*
 * Drives a single MediaPlayer for the whole app. play first stops and releases any current player,
 * then builds a new one and prepares it asynchronously. When preparation finishes it seeks,
 * starts, and reports the duration and the start. Completion and load errors release the player
 * before callbacks run. Every callback loop iterates a copy of the list, so a callback may add or
 * remove callbacks while it is being notified.
 */
package app.shared.core.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The one audio player (voice comments, a work's audio, the level test's spoken hints): a new play
 * stops the one before. Callbacks hear its start, stop, end, errors, buffering and the duration.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public interface PlayerCallback {
        void onStarted();

        void onPaused();

        void onTrackingClear();

        void onCompletion();

        void onError(String message);

        void onBufferProgress(int percent);

        void onDuration(int durationMs);
    }

    public MediaPlayer player;
    public String currentPath;
    /**
     * Callbacks are kept until removed, so a screen must remove its own callback or it stays
     * referenced here.
     */
    public final List<PlayerCallback> callbacks = new ArrayList<>();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void init() {
        getPlayer();
    }

    public void addCallback(PlayerCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(PlayerCallback callback) {
        callbacks.remove(callback);
    }

    /** The current player; an idle one (position 0) when nothing plays. */
    public MediaPlayer getPlayer() {
        // Lazily creates an idle player with no path. currentPath stays null, so a later stop()
        // does not report onPaused for it.
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Plays the file or URL from its start once it is prepared. */
    public void play(String path) {
        play(path, 0);
    }

    public void play(String path, final int positionMs) {
        // Any previous sound is stopped first, and its listeners receive onPaused before the new
        // path is stored.
        stop();
        currentPath = path;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            // The seek happens only once preparation has finished. Calling play(path, 3000), for
            // example, starts three seconds in.
            mp.seekTo(positionMs);
            mp.start();
            for (PlayerCallback c : new ArrayList<>(callbacks)) {
                c.onDuration(mp.getDuration());
                c.onStarted();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            for (PlayerCallback c : new ArrayList<>(callbacks)) c.onBufferProgress(percent);
        });
        player.setOnCompletionListener(mp -> {
            // Releasing first means isPlaying() is false and currentPath is null while the
            // completion callbacks run.
            release();
            for (PlayerCallback c : new ArrayList<>(callbacks)) c.onCompletion();
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or a failed setDataSource leaves no player behind, and listeners get one
            // fixed error message.
            release();
            for (PlayerCallback c : new ArrayList<>(callbacks)) c.onError("播放失败");
        }
    }

    public void stop() {
        // Computed before release(), because release() nulls both player and currentPath.
        boolean playing = player != null && currentPath != null;
        release();
        if (playing) {
            for (PlayerCallback c : new ArrayList<>(callbacks)) c.onPaused();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentPath = null;
    }
}
