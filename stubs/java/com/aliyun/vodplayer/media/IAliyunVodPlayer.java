// Stands in for the Aliyun VOD player SDK's player interface: its states and listener types.
package com.aliyun.vodplayer.media;

/**
 * Only the nested state and listener types are given. The SDK's interface also declares the
 * player's playback methods.
 */
public interface IAliyunVodPlayer {
    enum PlayerState {Idle, Prepared, Started, Paused, Stopped, Completed, Error}

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnChangeQualityListener {
        void onChangeQualityFail(int code, String msg);

        void onChangeQualitySuccess(String quality);
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String quality);
    }

    interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }
}
