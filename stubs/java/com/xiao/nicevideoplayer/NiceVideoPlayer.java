package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for NiceVideoPlayer's player view (not served by any registry). No video is decoded
 * here: the view keeps its address and controller and reports its state to the controller.
 */
public class NiceVideoPlayer extends FrameLayout {
    private NiceVideoPlayerController controller;
    private String url;
    private boolean playing;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This body is empty, so the type asked for is ignored; the library uses it to choose between
     * its IjkPlayer and native MediaPlayer back ends.
     */
    public void setPlayerType(int playerType) {
    }

    public void setController(NiceVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void start() {
        playing = true;
        if (controller != null) {
            controller.onPlayStateChanged(NiceVideoPlayerController.STATE_PLAYING);
        }
    }

    public void restart() {
        if (url != null && !playing) {
            start();
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            if (controller != null) {
                controller.onPlayStateChanged(NiceVideoPlayerController.STATE_PAUSED);
            }
        }
    }

    public void release() {
        playing = false;
    }
}
