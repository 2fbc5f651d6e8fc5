package app.shared.core.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/** The one player of short audio (voice comments): a new play stops the one before. */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public MediaPlayer player;
    public String currentPath;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Plays the file or URL from its start once it is prepared. */
    public void play(String path) {
        stop();
        currentPath = path;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> stop());
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentPath = null;
    }
}
