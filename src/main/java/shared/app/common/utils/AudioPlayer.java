package shared.app.common.utils;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Plays one audio address at a time and tells its listeners what happens. */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public interface PlaybackListener {
        void onPlayStart();

        void onPositionChanged(int changedPosition);

        void onPlayPause();

        void onBufferChanged(int changedPosition);

        void onPlayStop();

        void onError(String message);

        void onCompletion();
    }

    private final List<PlaybackListener> listeners = new ArrayList<>();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void addListener(PlaybackListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public void init() {
        stop();
    }

    public void play(String url) {
        stop();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                for (PlaybackListener l : new ArrayList<>(listeners)) l.onPlayStart();
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (PlaybackListener l : new ArrayList<>(listeners)) l.onBufferChanged(percent);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (PlaybackListener l : new ArrayList<>(listeners)) l.onCompletion();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            for (PlaybackListener l : new ArrayList<>(listeners)) l.onError(e.getMessage());
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
            for (PlaybackListener l : new ArrayList<>(listeners)) l.onPlayStop();
        }
    }
}
