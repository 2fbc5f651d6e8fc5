package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for NiceVideoPlayer's controller base (not served by any registry): it hears the player's state. */
public abstract class NiceVideoPlayerController extends FrameLayout {
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    protected abstract void onPlayStateChanged(int playState);
}
