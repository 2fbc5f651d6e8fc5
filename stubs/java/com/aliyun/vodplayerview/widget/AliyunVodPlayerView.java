// Stands in for the Aliyun player view module's AliyunVodPlayerView (with this app's additions): an
// empty view that keeps the player's state. A credential prepares at once (onPrepared, then
// started when auto play is on); nothing is decoded or drawn. seekTo moves the position and reports
// the play time; complete() ends the video as the real player does at its end.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.SpeedValue;

import java.util.HashMap;
import java.util.Map;

public class AliyunVodPlayerView extends FrameLayout {
    public enum Theme {XiaoLing}

    public interface OnPermissionAllowProvider {
        boolean isAudioMode();

        boolean isVip();

        void onVipRequired();

        boolean isPlayEnabled();

        boolean hasWork();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode mode);
    }

    public interface OnSeekStartListener {
        void onSeekStart();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState state);
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public interface OnPlaytimeChangeListener {
        void onPlaytimeChange(int position);
    }

    public AliyunPlayAuth auth;
    public IAliyunVodPlayer.PlayerState state = IAliyunVodPlayer.PlayerState.Idle;
    public AliyunScreenMode screenMode = AliyunScreenMode.Small;
    public boolean autoPlay, collect;
    public int position, volume = 50, brightness = 50;
    public float speed = 1f;
    public String quality, captionUri, coverUri;
    public IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    public IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    public IAliyunVodPlayer.OnChangeQualityListener onChangeQualityListener;
    public OnPlaytimeChangeListener onPlaytimeChangeListener;
    public ControlView.OnShowMoreClickListener onShowMoreClickListener;
    public ControlView.OnCollectClickListener onCollectClickListener;
    public ControlView.OnShareClickListener onShareClickListener;
    public ControlView.OnWorkChooseListener onWorkChooseListener;
    public ControlView.OnQualityBtnClickListener onQualityBtnClickListener;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAuthInfo(AliyunPlayAuth auth) {
        this.auth = auth;
        quality = auth.quality;
        position = 0;
        state = IAliyunVodPlayer.PlayerState.Prepared;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.auth != auth) return;
            if (autoPlay) state = IAliyunVodPlayer.PlayerState.Started;
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
    }

    public void seekTo(int position) {
        this.position = position;
        if (onPlaytimeChangeListener != null) onPlaytimeChangeListener.onPlaytimeChange(position);
    }

    public void complete() {
        state = IAliyunVodPlayer.PlayerState.Completed;
        if (onCompletionListener != null) onCompletionListener.onCompletion();
    }

    public void pause() {
        if (state == IAliyunVodPlayer.PlayerState.Started) state = IAliyunVodPlayer.PlayerState.Paused;
    }

    public void stop() {
        state = IAliyunVodPlayer.PlayerState.Stopped;
    }

    public boolean isPlaying() {
        return state == IAliyunVodPlayer.PlayerState.Started;
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return state;
    }

    public int getCurrentPosition() {
        return position;
    }

    public String getVideoIdByPlayAuth() {
        return auth == null ? null : auth.vid;
    }

    public CharSequence getCurrentQuality() {
        return quality;
    }

    public void changeQuality(String quality) {
        this.quality = quality;
        if (onChangeQualityListener != null) onChangeQualityListener.onChangeQualitySuccess(quality);
    }

    public void changeSpeed(SpeedValue value) {
        speed = value.speed;
    }

    public float getCurrentSpeed() {
        return speed;
    }

    public int getCurrentVolume() {
        return volume;
    }

    public void setCurrentVolume(int volume) {
        this.volume = volume;
    }

    public int getCurrentScreenBrigtness() {
        return brightness;
    }

    public void setCurrentScreenBrigtness(int brightness) {
        this.brightness = brightness;
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
    }

    public void exitFullScreen() {
        screenMode = AliyunScreenMode.Small;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCaptionUri(String uri) {
        captionUri = uri;
    }

    public void setCoverUri(String uri) {
        coverUri = uri;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }

    /** Back in full screen returns to the small player and is taken (false); other keys pass on. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            exitFullScreen();
            return false;
        }
        return true;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener l) {
        onChangeQualityListener = l;
    }

    public void setmOnPlaytimeChangeListener(OnPlaytimeChangeListener l) {
        onPlaytimeChangeListener = l;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) {
        onShowMoreClickListener = l;
    }

    public void setOnCollectClickListener(ControlView.OnCollectClickListener l) {
        onCollectClickListener = l;
    }

    public void setOnShareClickListener(ControlView.OnShareClickListener l) {
        onShareClickListener = l;
    }

    public void setOnWorkChooseListener(ControlView.OnWorkChooseListener l) {
        onWorkChooseListener = l;
    }

    public void setOnQualityBtnClickListener(ControlView.OnQualityBtnClickListener l) {
        onQualityBtnClickListener = l;
    }

    public void setPlayingCache(boolean enable, String dir, int maxDurationS, long maxSizeMB) {
    }

    public void setTheme(Theme theme) {
    }

    public void setPermissionAllowProvider(OnPermissionAllowProvider p) {
    }

    public void setNetConnectedListener(NetConnectedListener l) {
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener l) {
    }

    public void setOrientationChangeListener(OnOrientationChangeListener l) {
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener l) {
    }

    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener l) {
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) {
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener l) {
    }

    public void setOnSeekStartListener(OnSeekStartListener l) {
    }

    public void setOnBackPressedListener(OnBackPressedListener l) {
    }

    public void enableNativeLog() {
    }

    public void hideControls() {
    }

    public void clearTrialLimit() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        stop();
    }
}
