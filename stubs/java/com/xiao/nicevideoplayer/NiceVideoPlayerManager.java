package com.xiao.nicevideoplayer;

/** Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (not served by any registry): the one current player. */
public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != player) {
            releaseNiceVideoPlayer();
            current = player;
        }
    }

    public void suspendNiceVideoPlayer() {
        if (current != null) {
            current.pause();
        }
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** No player goes full screen here, so back is never taken by the player. */
    public boolean onBackPressd() {
        return false;
    }
}
