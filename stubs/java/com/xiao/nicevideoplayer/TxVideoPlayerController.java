/*
 * Holds only the cover image, where NiceVideoPlayer's controller also has a title, a play button
 * and a progress bar.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for NiceVideoPlayer's TxVideoPlayerController (not served by any registry): the cover
 * image, and a listener told each play state.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {

    public interface OnPlayStateChangeListener {
        void onPlayStateChanged(int playState);
    }

    private final ImageView image;
    private OnPlayStateChangeListener listener;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView imageView() {
        return image;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        if (listener != null) {
            listener.onPlayStateChanged(playState);
        }
    }
}
