// Stands in for the Aliyun player view module's AliyunVodPlayerView (with this app's additions): a
// view that keeps the player's state. A tap on it shows a bar of worded buttons (play/pause,
// quality, more, works, collect, share) that call the app's listeners; hideControls hides it. A credential prepares at once (onPrepared,
// then started when auto play is on); nothing is decoded or drawn. Playing moves the position a
// second at a time and reports the play time; at DURATION the video ends (onCompletion). Stopping
// a video reports onStopped; the play button reports the state it found.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.SpeedValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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

    /** Every video plays for this long: the stand-in has no stream to take a length from. */
    public static final int DURATION = 60000;
    /** The qualities each video comes in. */
    public static final List<String> QUALITIES = Arrays.asList("LD", "SD", "HD");

    private AliyunPlayAuth auth;
    private IAliyunVodPlayer.PlayerState state = IAliyunVodPlayer.PlayerState.Idle;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private boolean autoPlay, pausedByStop;
    private int position, volume = 50, brightness = 50;
    private float speed = 1f;
    private String quality;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final LinearLayout bar;
    private final TextView playButton, collectButton;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private IAliyunVodPlayer.OnChangeQualityListener onChangeQualityListener;
    private IAliyunVodPlayer.OnStoppedListener onStoppedListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private OnPlaytimeChangeListener onPlaytimeChangeListener;
    private ControlView.OnShowMoreClickListener onShowMoreClickListener;
    private ControlView.OnCollectClickListener onCollectClickListener;
    private ControlView.OnShareClickListener onShareClickListener;
    private ControlView.OnWorkChooseListener onWorkChooseListener;
    private ControlView.OnQualityBtnClickListener onQualityBtnClickListener;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> bar.setVisibility(VISIBLE));
        playButton = button(bar, "播放", v -> onPlayButton());
        button(bar, "清晰度", v -> {
            if (onQualityBtnClickListener != null) onQualityBtnClickListener.onQualityBtnClick(v, QUALITIES, quality);
        });
        button(bar, "更多", v -> {
            if (onShowMoreClickListener != null) onShowMoreClickListener.showMore();
        });
        button(bar, "选集", v -> {
            if (onWorkChooseListener != null) onWorkChooseListener.onShowWorks();
        });
        collectButton = button(bar, "收藏", v -> {
            if (onCollectClickListener != null) onCollectClickListener.onCollectClick(v);
        });
        button(bar, "分享", v -> {
            if (onShareClickListener != null) onShareClickListener.onShareClick();
        });
    }

    private static TextView button(LinearLayout bar, String word, OnClickListener click) {
        TextView button = new TextView(bar.getContext());
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setPadding(8, 0, 8, 0);
        button.setOnClickListener(click);
        bar.addView(button);
        return button;
    }

    public void setAuthInfo(AliyunPlayAuth auth) {
        this.auth = auth;
        quality = auth.quality;
        position = 0;
        state = IAliyunVodPlayer.PlayerState.Prepared;
        handler.post(() -> {
            if (this.auth != auth) return;
            if (autoPlay) start();
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
    }

    /** The play button pauses a playing video and plays a paused or prepared one, then tells the app the state it had. */
    private void onPlayButton() {
        IAliyunVodPlayer.PlayerState was = state;
        if (was == IAliyunVodPlayer.PlayerState.Started) {
            pause();
        } else if (was == IAliyunVodPlayer.PlayerState.Paused || was == IAliyunVodPlayer.PlayerState.Prepared) {
            start();
        }
        if (onPlayStateBtnClickListener != null) onPlayStateBtnClickListener.onPlayBtnClick(was);
    }

    private void start() {
        state = IAliyunVodPlayer.PlayerState.Started;
        playButton.setText("暂停");
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    /** Each second of play moves the position by the speed and reports it; at DURATION the video ends. */
    private void tick() {
        if (state != IAliyunVodPlayer.PlayerState.Started) return;
        position = Math.min(DURATION, position + (int) (1000 * speed));
        if (onPlaytimeChangeListener != null) onPlaytimeChangeListener.onPlaytimeChange(position);
        if (position < DURATION) {
            handler.postDelayed(tick, 1000);
            return;
        }
        state = IAliyunVodPlayer.PlayerState.Completed;
        playButton.setText("播放");
        if (onCompletionListener != null) onCompletionListener.onCompletion();
    }

    /**
     * The position is taken at once, even past DURATION, and no seek-complete call follows; the
     * real player seeks in the stream and reports through OnSeekCompleteListener when done.
     */
    public void seekTo(int position) {
        this.position = position;
        if (onPlaytimeChangeListener != null) onPlaytimeChangeListener.onPlaytimeChange(position);
    }

    public void pause() {
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            state = IAliyunVodPlayer.PlayerState.Paused;
            playButton.setText("播放");
        }
    }

    /** Stopping a prepared, playing or paused video reports it stopped. */
    public void stop() {
        IAliyunVodPlayer.PlayerState was = state;
        state = IAliyunVodPlayer.PlayerState.Stopped;
        playButton.setText("播放");
        if (onStoppedListener != null && (was == IAliyunVodPlayer.PlayerState.Prepared
                || was == IAliyunVodPlayer.PlayerState.Started || was == IAliyunVodPlayer.PlayerState.Paused)) {
            onStoppedListener.onStopped();
        }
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

    /**
     * Any quality succeeds at once here, even one not in QUALITIES, while the real player switches
     * streams and can answer onChangeQualityFail.
     */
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

    /**
     * The value is only stored here and no sound changes, where the real view sets the player's
     * volume from it.
     */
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
        collectButton.setText(collect ? "已收藏" : "收藏");
    }

    public void setCaptionUri(String uri) {
    }

    /**
     * The uri is dropped, so no cover image shows, where the real view shows it before play.
     */
    public void setCoverUri(String uri) {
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

    /**
     * Ignored here, while the real view caches played video in dir within the given limits.
     */
    public void setPlayingCache(boolean enable, String dir, int maxDurationS, long maxSizeMB) {
    }

    public void setTheme(Theme theme) {
    }

    public void setPermissionAllowProvider(OnPermissionAllowProvider p) {
    }

    public void setNetConnectedListener(NetConnectedListener l) {
    }

    /**
     * The listener is dropped and never called, while the real view calls it when the first frame
     * of a video shows.
     */
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener l) {
        onStoppedListener = l;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener l) {
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener l) {
    }

    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener l) {
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) {
        onPlayStateBtnClickListener = l;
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
        bar.setVisibility(GONE);
    }

    public void clearTrialLimit() {
    }

    /** A video that onStop paused plays on. */
    public void onResume() {
        if (pausedByStop && state == IAliyunVodPlayer.PlayerState.Paused) start();
        pausedByStop = false;
    }

    /** A page that is no longer seen pauses its video. */
    public void onStop() {
        pausedByStop = isPlaying();
        pause();
    }

    public void onDestroy() {
        stop();
    }
}
