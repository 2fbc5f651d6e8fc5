/*
 * Shows one album's detail page and plays its works, either as encrypted video in an
 * AliyunVodPlayerView or as audio through the shared AudioPlayer, above a list made of a works
 * header, the album entity and paged comments. loadData fills dataList, and on the first load
 * restorePlayState picks currentWork and calls playVideoAt, which fetches play auth before handing
 * it to the player. currentWork, albumDetails and isAudioMode are the shared state that every
 * play, mode switch, progress report and VIP check reads. The nested listener classes hold the
 * activity weakly and forward player, audio, dialog and adapter events back into its methods.
 * Playback intervals go to StatRecorder, and the resume position goes to the server when the
 * activity stops.
 */
package com.gallalio.commerce.uis.activities.album;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.ShowMoreView;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.application.App;
import com.gallalio.commerce.audio.AudioRecorderButton;
import com.gallalio.commerce.entities.AlbumDetailsCache;
import com.gallalio.commerce.entities.AlbumDetailsEntity;
import com.gallalio.commerce.entities.CommentEntity;
import com.gallalio.commerce.entities.PlayParamsEntity;
import com.gallalio.commerce.entities.WorkEntity;
import com.gallalio.commerce.uis.activities.HtmlActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;
import com.gallalio.commerce.uis.activities.vip.VipActivity;
import com.gallalio.commerce.uis.adapters.AlbumWorksAdapter;
import com.gallalio.commerce.uis.dialogs.LoginUnlockDialog;
import com.gallalio.commerce.uis.dialogs.VideoQualityDialog;
import com.gallalio.commerce.uis.dialogs.WorkChooseDialog;
import com.gallalio.commerce.uis.widgets.ProportionFrameLayout;

import modules.app.core.data.PreferenceUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import modules.share.core.dialog.ShareDialog;
import common.media.image.loader.ImageLoader;
import app.shared.core.net.UserManager;
import app.shared.core.share.ShareAdapter;
import app.shared.core.ui.adapters.AlbumDetailsAdapter;
import app.shared.core.ui.items.model.WorksHeaderItem;
import common.app.core.util.ActivityUtils;
import app.shared.core.utils.AudioPlayer;
import app.shared.core.utils.CacheUtils;
import app.shared.core.utils.KeyboardUtils;
import app.shared.core.utils.LogUtils;
import modules.app.core.utils.PriceUtils;
import app.shared.core.utils.StatRecorder;
import common.app.core.util.VipLevelUtils;

import com.aliyun.vodplayerview.utils.TimeFormater;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import common.base.core.util.ImageRequestFactory;
import app.log.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.Subscription;

/**
 * dataList is typed Object because loadData mixes several kinds of rows in it: a WorksHeaderItem,
 * the album entity, the comment total and the comment entities. Playback state lives in the public
 * fields below and is changed only from callbacks and click handlers.
 */
public class AlbumDetailsActivity extends BaseStateRefreshingLoadingActivity<Object> {
    @BindView(R.id.ali_player_view)
    public AliyunVodPlayerView aliPlayerView;
    @BindView(R.id.pfl_video)
    public ProportionFrameLayout pflVideo;
    @BindView(R.id.fl_title)
    public FrameLayout flTitle;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;

    @BindView(R.id.img_audio_cover)
    public ImageView imgAudioCover;
    @BindView(R.id.audio_player_state)
    public ImageView audioPlayerState;
    @BindView(R.id.audio_info_position)
    public TextView audioInfoPosition;
    @BindView(R.id.audio_info_duration)
    public TextView audioInfoDuration;
    @BindView(R.id.audio_info_seekbar)
    public SeekBar audioInfoSeekbar;
    @BindView(R.id.audio_player_state_big)
    public ImageView audioPlayerStateBig;
    @BindView(R.id.fl_audio)
    public FrameLayout flAudio;
    @BindView(R.id.ll_edit)
    public LinearLayout llEdit;
    /**
     * Set only by a type 1 load and null until then. This is why the gates below read a missing
     * album as not VIP, not on sale, having no works and not allowing comments.
     */
    public AlbumDetailsEntity albumDetails;
    /**
     * The work whose video or audio is playing or about to play. restorePlayState, onWorkClicked
     * and playNextWork choose it, and every lookup compares it by work id.
     */
    public WorkEntity currentWork;
    @BindView(R.id.et_edit)
    public EditText etEdit;
    @BindView(R.id.img_publish)
    public View mBtnPublish;
    @BindView(R.id.tv_publish)
    public View mTVPublish;
    @BindView(R.id.pre_v_right)
    public ImageView preVRight;
    @BindView(R.id.btn_press_speak)
    public AudioRecorderButton mBtnPressToSpeak;
    @BindView(R.id.btn_switch_comment_input)
    public ImageView mImgSwitchCommentType;
    /**
     * Created lazily by showLoginUnlockDialog and then reused for every later show.
     */
    public LoginUnlockDialog loginUnlockDialog;
    /**
     * Assigned only in getToolbarTitle from the intent extra value_1, 0 when that extra is absent.
     * Album, comment, start-report and play-record requests all send it.
     */
    public long albumId;
    /**
     * The most recent more-options dialog, dismissed when the player returns to small screen.
     */
    public AlivcShowMoreDialog showMoreDialog;
    /**
     * Guards set while a collect or comment request is in flight. Both the success and the failure
     * callbacks clear them, so any taps in between are ignored.
     */
    public boolean isCollecting;
    public boolean isCommenting;
    public KeyboardUtils keyboardHelper;
    /**
     * Timestamps for the 2000 ms debounce in onWorkClicked and switchPlayMode. Both are set when
     * initView runs, so a work click or a mode switch in the first two seconds after opening is
     * ignored.
     */
    public long lastWorkClickTime;
    public long lastModeSwitchTime;

    /**
     * False until the first onResume, so only the resumes after it reload the page.
     */
    public boolean hasResumed;

    /**
     * Copies the encryption assets for the downloader; it is released and nulled in onDestroy.
     */
    public Common encryptHelper;

    /**
     * Stays null until the asset copy in initDownloader reports success, and playVideoAt skips
     * download preparation while it is null.
     */
    public AliyunDownloadManager downloadManager;
    public AliyunDownloadConfig downloadConfig;
    public DownloadDataProvider downloadHelper;
    /**
     * Chooses which engine plays currentWork: the audio panel with AudioPlayer when true, the
     * video player view when false.
     */
    public boolean isAudioMode;
    public boolean isVoiceCommentMode;

    @BindView(R.id.btn_buy_album)
    public Button mBtnBuyAlbum;
    @BindView(R.id.layout_album_buy_hint)
    public View mLayoutBuyAlbumHint;
    /**
     * Both dialogs are created on first use and reused afterwards, so their listeners are attached
     * only once.
     */
    public WorkChooseDialog workChooseDialog;
    public VideoQualityDialog qualityDialog;
    /**
     * Registered with the AudioPlayer singleton in initAudioPlayer and removed in onDestroy.
     */
    public PlaybackListener playbackListener;
    /**
     * True while the user drags the audio seek bar, which stops the 300 ms timer from moving the
     * thumb. Releasing the bar does not clear it; onAudioStarted, setDuration or the
     * tracking-clear callback do.
     */
    public boolean isTrackingTouch;
    /**
     * Audio length in milliseconds from AudioPlayer's onDuration, used to turn seek bar progress
     * into a playback position.
     */
    public double audioDuration;
    /**
     * The work id and play type sent in the last start report, so reportStartPlay sends only one
     * report for each pair in a row.
     */
    public long reportStartPlayWorkId;
    public String reportStartPlayType;
    /**
     * Wall-clock starts of the current video and audio intervals. The matching record end method
     * sends the start with the end time and then resets it to 0.
     */
    public long videoStartTime;
    public long audioStartTime;
    /**
     * The running 300 ms audio progress timer, or null when it is stopped.
     */
    public Subscription progressSubscription;
    /**
     * Timestamped player events appended by the handlers below and also written to the log.
     */
    public List<String> playLogs = new ArrayList<>();

    public AlbumDetailsActivity() {
        loginUnlockDialog = null;
    }

    @OnClick({
            R.id.btn_back, R.id.btn_buy_album,
            R.id.img_publish, R.id.tv_publish, R.id.btn_buy_vip, R.id.pre_v_right,
            R.id.audio_player_state, R.id.audio_player_state_big, R.id.btn_switch_comment_input,
            R.id.et_edit
    })
    public void onViewClicked(View view) {
        // isFastClick comes from the base class and drops repeated taps before any branch runs.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_buy_vip:
                onVipClick(view);
                break;
            case R.id.btn_buy_album:
                // Opens the album's sell URL in HtmlActivity; an empty URL does nothing.
                if (!TextUtils.isEmpty(albumDetails.getSellUrl())) {
                    HtmlActivity.start(this, "", albumDetails.getSellUrl());
                }
                break;
            case R.id.img_publish:
            case R.id.tv_publish:
                // Publishing only needs non-empty text here; the login and VIP checks run later
                // inside submitComment.
                if (!TextUtils.isEmpty(PriceUtils.getText(etEdit))) {
                    submitComment(PriceUtils.getText(etEdit));
                } else {
                    showToast("请先写点什么吧");
                }
                break;
            case R.id.pre_v_right:
                if (albumDetails != null) {
                    showShareDialog(albumDetails);
                }
                break;
            case R.id.audio_player_state:
            case R.id.audio_player_state_big:
                toggleAudioPlay();
                break;
            case R.id.et_edit:
                onCommentClick();
                break;
            case R.id.btn_switch_comment_input:
                // Flips between typed and voice comment input; see setVoiceCommentMode.
                setVoiceCommentMode(!isVoiceCommentMode);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Runs before the layout is inflated. It keeps the screen on during playback, and
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ActivityUtils.setStatusBarMode(this, false);
        return R.layout.activity_album_details;
    }

    @Override
    public String getToolbarTitle() {
        // The only place albumId is assigned in this class.
        albumId = getIntent().getLongExtra("value_1", 0L);
        return "视频中心";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ActivityUtils.adjustStatusBar(this, flTitle);

        // The buy hint starts hidden; checkPlayPermission shows it when a VIP work is blocked on
        // an album that is on sale.
        setBuyHintVisible(false);
        keyboardHelper = new KeyboardUtils(this);
        // Each time the keyboard appears, the comment field takes focus and its hint is set again.
        keyboardHelper.setListener(new KeyboardUtils.Listener() {
            @Override
            public void onKeyboardChanged(boolean visible, int keyboardHeight) {
                if (visible) {
                    etEdit.requestFocus();
                    setCommentHint();
                }
            }
        }
        );
        // Registers every player callback, then the audio callback and seek bar. initAudioPlayer
        // ends by applying the starting video-mode layout.
        initPlayer();
        initAudioPlayer();

        preVRight.setVisibility(View.GONE);
        preVRight.setImageResource(R.drawable.ic_album_share_top);
        lastWorkClickTime = System.currentTimeMillis();
        lastModeSwitchTime = System.currentTimeMillis();
        setVoiceCommentMode(false);
        // The press-to-speak button is given the album id as text and pausePlayback as its
        // callback.
        mBtnPressToSpeak.init(this, true, String.valueOf(albumId), () -> pausePlayback());
        // A long press starts recording only when checkCanComment passes. Returning false leaves
        // the long click unconsumed in both cases.
        mBtnPressToSpeak.setOnLongClickListener(v -> {
            if (!checkCanComment()) return false;
            mBtnPressToSpeak.startRecording();
            return false;
        });
        mBtnPressToSpeak.setFinishRecorderCallBack(new AudioRecorderButton.FinishRecorderCallBack() {
            @Override
            public void onRecordFinished(float audioTime, String filePath) {

            }
        });

    }

    @Override
    public boolean isDividerEnabled() {
        return false;
    }

    @Override
    public ListAdapter<Object> createAdapter() {
        // The adapter reads the selected work through WorkProvider and sends row actions back
        // through WorkActionListener, and both hold this activity weakly.
        AlbumDetailsAdapter adapter = new AlbumDetailsAdapter(this, dataList, new WorkProvider(this));
        adapter.setActionListener(new WorkActionListener(this));
        return adapter;
    }

    @Override
    public RecyclerView.Adapter wrapWithAnimation(RecyclerView.Adapter adapter) {
        return adapter;
    }

    @Override
    public void loadData(int type) {
        // Fetches the album and one page of comments in a single request. Type 1 rebuilds the
        // leading rows; any other type only appends that page's comments to dataList.
        HttpClient.getInstance().getAlbumCache(albumId, type)
                .compose(this.<AlbumDetailsCache>bindToLifecycle())
                .subscribe(new ResponseObserver<AlbumDetailsCache>() {
                    @Override
                    public void onNext(AlbumDetailsCache entity) {
                        PageListEntity<CommentEntity> result = entity.getCommentPageData();

                        // A missing comment page, or on type 1 a missing album entity, is turned
                        // into ServerException 9001 instead of rendering partial data.
                        if (result == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        if (1 == type) {
                            AlbumDetailsEntity item = entity.getAlbumDetails();
                            if (item == null) {
                                throw new ServerException(9001, "返回参数异常");
                            }
                            // The album's comment count is overwritten with the page's total
                            // element count, so the album row and the count row show the same
                            // number.
                            item.setCommentNum(result.getTotalElements());
                            albumDetails = item;
                            preVRight.setVisibility(View.VISIBLE);


                            // Only the first successful load picks a work and starts it. Later
                            // refreshes leave the playing work alone.
                            if (currentWork == null) {
                                restorePlayState(item);
                            }

                            // After a type 1 load the rows are: WorksHeaderItem when the album has
                            // works, then the album entity, the comment total, and the comments.
                            // An album with works and 2 comments on the page therefore gives 5
                            // rows.
                            AlbumDetailsActivity.this.dataList.clear();
                            if (item.hasWork()) {
                                AlbumDetailsActivity.this.dataList.add(new WorksHeaderItem());
                                setFullScreenLayout(false);
                            } else {
                                setFullScreenLayout(true);
                            }
                            AlbumDetailsActivity.this.dataList.add(item);
                            AlbumDetailsActivity.this.dataList.add(result.getTotalElements());
                        }

                        if (result.getContent() != null) {
                            AlbumDetailsActivity.this.dataList.addAll(result.getContent());
                        }
                        AlbumDetailsActivity.this.onLoadFinished(true, result.getTotalPages());
                        if (aliPlayerView != null) {
                            // Syncs the player's collect button with albumDetails, which after a
                            // type 1 load is the entity just received.
                            aliPlayerView.setCollect(albumDetails.isCollected());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        AlbumDetailsActivity.this.showToast(error.getMessage());
                        AlbumDetailsActivity.this.onLoadFinished(false, 100000);
                    }
                });
    }

    /**
     * Resumes from the server's saved state, where getPlayWork is a 1-based work index and
     * getPlayTime a position. With 5 works and playWork 3 it plays works[2] from the saved time.
     * With playWork 9, position stays 0, so works[0] plays at the saved time. With playWork 0,
     * position becomes -1, so works[0] plays from the start. A saved time of 0 also starts from
     * the beginning.
     */
    public final void restorePlayState(AlbumDetailsEntity item) {
        List<WorkEntity> works = item.getWorks();
        if (works == null || works.size() <= 0) {
        } else {
            int position = 0;
            if (item.getPlayWork() <= works.size()) {
                position = item.getPlayWork() - 1;
            }
            if (position >= 0 && position < works.size()) {
                currentWork = works.get(position);
                playVideoAt(currentWork.getVideoId(), false, (item.getPlayTime() != 0) ? item.getPlayTime() : null);
            } else {
                currentWork = works.get(0);
                playVideo(currentWork.getVideoId(), false);
            }
        }
        // For VIP users the player's trial limit is lifted here, even when the album has no works.
        if (isSelfBeVip()) {
            if (aliPlayerView != null) {
                aliPlayerView.clearTrialLimit();
            }
        }
    }

    public final void playVideo(String videoId, boolean reportFirst) {
        playVideoAt(videoId, reportFirst, null);
    }

    /**
     * A millisecond position waiting to be applied once the next video is prepared; null or 0
     * means start from the beginning.
     */
    public Integer pendingSeekPosition;

    /**
     * Fetches play auth for currentWork and hands it to the player. videoId must match
     * currentWork's video id, or a toast appears and nothing is requested. The position is kept in
     * pendingSeekPosition because seeking has to wait for onVideoPrepared.
     */
    public final void playVideoAt(String videoId, boolean reportFirst, Integer position) {
        if (albumDetails == null || currentWork == null || !TextUtils.equals(currentWork.getVideoId(), videoId)) {
            showToast("播放出错");
            return;
        }
        // A VIP-only work plays only for VIP users or when the album is on sale.
        if (isWorkVipUsed()
                && !isSelfBeVip() && !isAlbumSelling()) {
            showToast("请先开通VIP");
            return;
        }
        pendingSeekPosition = position;
        HttpClient.getInstance().getPlayParams(currentWork.getWorkId(), currentWork.getVideoId())
                .compose(this.<PlayParamsEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<PlayParamsEntity>() {
                    @Override
                    public void onNext(PlayParamsEntity entity) {


                        AliyunPlayAuth.AliyunPlayAuthBuilder vidPlayBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();

                        vidPlayBuilder.setVid(entity.getVideoId());
                        vidPlayBuilder.setPlayAuth(entity.getPlayAuth());

                        vidPlayBuilder.setIsEncripted(1);

                        // Picks a quality no higher than the user's allowed one. With no current
                        // quality it uses the VIP-dependent default. Otherwise it keeps the
                        // current quality, unless that quality's rank exceeds the allowed rank, in
                        // which case the allowed quality replaces it. For example, a non-VIP user
                        // who changes works while a higher-ranked quality is showing drops to the
                        // allowed one.
                        String userQuality = VipLevelUtils.getInstance().getQualityByVip(isSelfBeVip());
                        CharSequence currentVideoQuality = aliPlayerView.getCurrentQuality();
                        if (TextUtils.isEmpty(currentVideoQuality)) {
                            vidPlayBuilder.setQuality(VipLevelUtils.getInstance().getDefaultQuality(isSelfBeVip()));
                        } else {
                            if (VipLevelUtils.getInstance().getQualityRank(String.valueOf(currentVideoQuality)) > VipLevelUtils.getInstance().getQualityRank(userQuality)) {
                                vidPlayBuilder.setQuality(userQuality);
                            } else {
                                vidPlayBuilder.setQuality(String.valueOf(currentVideoQuality));
                            }
                        }

                        if (aliPlayerView != null) {
                            vidPlayBuilder.setTitle(entity.getName());
                            // The current playback is paused before the caption, cover and auth
                            // are replaced. The start report is sent once the new auth is set.
                            aliPlayerView.pause();
                            aliPlayerView.setCaptionUri(ImageRequestFactory.getInstance().resolveUrl(AlbumDetailsActivity.this, entity.getCaptionsLink()));
                            aliPlayerView.setCoverUri(ImageRequestFactory.getInstance().resolveUrl(AlbumDetailsActivity.this, entity.getCover()));
                            AliyunPlayAuth playAuth = vidPlayBuilder.build();
                            aliPlayerView.setAuthInfo(playAuth);
                            // Download preparation is skipped while initDownloader has not
                            // finished.
                            if (downloadManager != null) {
                                downloadManager.prepareDownloadMedia(playAuth);
                            }
                            reportStartPlay("VIDEO");
                        }
                        // Both outcomes hide the loader and redraw the list so the selected work
                        // row updates.
                        AlbumDetailsActivity.this.hideLoading();
                        AlbumDetailsActivity.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        AlbumDetailsActivity.this.showToast(error.getMessage());
                        AlbumDetailsActivity.this.hideLoading();
                        AlbumDetailsActivity.this.adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Plays currentWork's audio from position in milliseconds, or from the start when position is
     * null, after the same VIP gate as playVideoAt. The cover goes into the audio panel first.
     * getAudioPath prefers a cached file over the remote link.
     */
    public final void playAudio(Integer position) {
        if (currentWork == null) return;

        if (isWorkVipUsed()
                && !isSelfBeVip() && !isAlbumSelling()) {
            showToast("请先开通VIP");
            return;
        }

        ImageLoader.loadImage(this, currentWork.getCover(), false, imgAudioCover);
        if (position == null) {
            AudioPlayer.getInstance().play(getAudioPath(currentWork));
        } else {
            AudioPlayer.getInstance().play(getAudioPath(currentWork), position);
        }
        reportStartPlay("AUDIO");
    }

    /**
     * Sends one start report per change of work or type. Playing work 7 as VIDEO twice reports
     * once; switching it to AUDIO reports again; switching back to VIDEO reports a third time,
     * because only the last pair is remembered.
     */
    public final void reportStartPlay(String type) {
        if (currentWork == null) return;
        if ((reportStartPlayWorkId == currentWork.getWorkId()) && TextUtils.equals(type, reportStartPlayType)) return;
        reportStartPlayWorkId = currentWork.getWorkId();
        reportStartPlayType = type;

        HttpClient.getInstance().reportStartPlay(albumId, currentWork.getWorkId(), type).subscribe(new ResponseObserver<String>() {
            @Override
            public void onFailure(ApiError error) {
                AlbumDetailsActivity.this.showToast(error.getMessage());
                Logger.d("reportStartPlay Failed!");
            }

            @Override
            public void onNext(String success) {
                Logger.d("reportStartPlay Success!");
            }
        });
    }

    /**
     * Voice mode asks for record-audio and storage permissions with an empty granted action, hides
     * the keyboard, and swaps the text field and publish button for the press-to-speak button.
     * Text mode swaps them back.
     */
    public final void setVoiceCommentMode(boolean isVoiceCommentMode) {
        this.isVoiceCommentMode = isVoiceCommentMode;
        if (isVoiceCommentMode) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            checkPermissions(() -> {
                    },
                    "语音评论功能需要调用录音和存储访问权限",
                    permissions);
            KeyboardUtils.hide(this);
            mImgSwitchCommentType.setImageResource(R.drawable.ic_comment_edit);
            mBtnPressToSpeak.setVisibility(View.VISIBLE);
            etEdit.setVisibility(View.GONE);
            mBtnPublish.setVisibility(View.GONE);
        } else {
            mImgSwitchCommentType.setImageResource(R.drawable.ic_audio_input);
            mBtnPressToSpeak.setVisibility(View.GONE);
            etEdit.setVisibility(View.VISIBLE);
            mBtnPublish.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isAlbumSelling() {
        return albumDetails != null && albumDetails.isSelling();
    }

    /**
     * Shows the hint only when albumDetails is loaded, with the Android price formatted into the
     * button text; any other call hides it.
     */
    public final void setBuyHintVisible(boolean visible) {
        if (visible && albumDetails != null) {
            mBtnBuyAlbum.setText(String.format("%s元购买", albumDetails.getAlbumPriceAndroid()));
            mLayoutBuyAlbumHint.setVisibility(View.VISIBLE);
        } else {
            mLayoutBuyAlbumHint.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the player view once: a playing cache under CacheUtils' cache path, auto play,
     * and one weakly held listener per player event, each forwarding to a method of this activity.
     */
    public final void initPlayer() {
        aliPlayerView.setKeepScreenOn(true);
        String sdDir = CacheUtils.getCachePath();
        aliPlayerView.setPlayingCache(true, sdDir, 7200, 4096L);
        aliPlayerView.setTheme(AliyunVodPlayerView.Theme.XiaoLing);

        aliPlayerView.setAutoPlay(true);

        aliPlayerView.setPermissionAllowProvider(new PermissionListener(this));

        aliPlayerView.setOnPreparedListener(new PreparedListener(this));

        aliPlayerView.setNetConnectedListener(new NetConnectedListener(this));

        aliPlayerView.setOnCompletionListener(new CompletionListener(this));

        aliPlayerView.setOnFirstFrameStartListener(new FirstFrameListener(this));

        aliPlayerView.setOnChangeQualityListener(new QualityChangeListener(this));

        aliPlayerView.setOnStoppedListener(new StoppedListener(this));

        aliPlayerView.setOrientationChangeListener(new OrientationListener(this));

        aliPlayerView.setOnUrlTimeExpiredListener(new UrlExpiredListener(this));

        aliPlayerView.setOnTimeExpiredErrorListener(new TimeExpiredListener(this));

        aliPlayerView.setOnShowMoreClickListener(new ShowMoreListener(this));

        aliPlayerView.setOnPlayStateBtnClickListener(new PlayStateListener(this));

        aliPlayerView.setOnSeekCompleteListener(new SeekCompleteListener(this));

        aliPlayerView.setOnSeekStartListener(new SeekStartListener(this));
        aliPlayerView.setOnBackPressedListener(new BackPressedListener(this));
        aliPlayerView.setOnCollectClickListener(new CollectClickListener(this));
        aliPlayerView.setOnShareClickListener(new ShareClickListener(this));

        aliPlayerView.setOnWorkChooseListener(new WorkChooseListener(this));

        aliPlayerView.setOnQualityBtnClickListener(new QualityBtnListener(this));

        aliPlayerView.enableNativeLog();
        // Play time updates go to onPlayTimeChanged, which rechecks access after the trial point.
        aliPlayerView.setmOnPlaytimeChangeListener(this::onPlayTimeChanged);
    }

    /**
     * Adds playbackListener to the shared AudioPlayer before init so no early event is missed,
     * then wires the audio seek bar.
     */
    public final void initAudioPlayer() {
        if (playbackListener == null) {
            playbackListener = new PlaybackListener(this);
        }
        AudioPlayer.getInstance().addCallback(playbackListener);
        AudioPlayer.getInstance().init();

        audioInfoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the time under the thumb while dragging. A duration of 200000 ms at
                // progress 50 of a max of 100 shows 100000 ms.
                double ms = audioDuration * progress / seekBar.getMax();
                audioInfoPosition.setText(TimeFormater.formatMs((long) ms));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar restarts currentWork's audio at the chosen millisecond through
                // play, not a seek. The timer resumes once AudioPlayer reports the new start.
                int position = (int) (audioDuration * seekBar.getProgress() / seekBar.getMax());
                AudioPlayer.getInstance().play(getAudioPath(currentWork), position);
                audioInfoPosition.setText(TimeFormater.formatMs(position));
            }
        });


        // Applies the layout for the current mode; at startup this is video mode.
        switchLayoutMode(isAudioMode);
    }

    /**
     * Scales a 0 to 100 buffer percent to the bar's range. With a max of 1000 and 37 percent, the
     * secondary progress is 370.
     */
    public final void setBufferProgress(int percent) {
        audioInfoSeekbar.setSecondaryProgress((int) (audioInfoSeekbar.getMax() * percent / 100f));
    }

    public final void clearTracking() {
        isTrackingTouch = false;
    }

    /**
     * Stores the new audio duration, shows it after a slash, and ends any drag state.
     */
    public final void setDuration(int duration) {
        audioDuration = duration;
        audioInfoDuration.setText(String.format("/%s", TimeFormater.formatMs((long) audioDuration)));
        isTrackingTouch = false;
    }

    /**
     * Advances currentWork by one in album order, found by work id, and plays it in the current
     * mode. With works a, b, c and b playing, c starts. With c playing, or with currentWork not in
     * the list, only a toast appears. The list is redrawn in both cases.
     */
    public final void playNextWork() {
        if (albumDetails == null || currentWork == null) return;
        List<WorkEntity> works = albumDetails.getWorks();
        if (works == null || works.size() < 1) return;

        int current = -1;
        for (int i = 0; i < works.size(); i++) {
            if (currentWork.getWorkId() == works.get(i).getWorkId()) {
                current = i;
                break;
            }
        }
        if (current < 0 || current >= works.size() - 1) {
            showToast("没有更多视频可以播放了");
        } else {
            currentWork = works.get(current + 1);
            if (isAudioMode) {
                playAudio(null);
            } else {
                playVideo(currentWork.getVideoId(), false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns currentWork's 1-based position in the album: -1 when there are no works and 0 when
     * it is not found. reportPlayRecord sends nothing unless the result is positive. albumDetails
     * and currentWork must be set before calling.
     */
    public final int findCurrentWorkPosition() {
        List<WorkEntity> works = albumDetails.getWorks();
        if (works == null || works.size() < 1) return -1;

        int current = -1;
        for (int i = 0; i < works.size(); i++) {
            if (currentWork.getWorkId() == works.get(i).getWorkId()) {
                current = i;
                break;
            }
        }

        return current + 1;
    }

    /**
     * Toggles between audio and video at the current position, at most once per 2000 ms. A work
     * without an audio source never switches and shows a toast instead.
     */
    public final void switchPlayMode() {
        if (TextUtils.isEmpty(getAudioPath(currentWork))) {
            showToast("没有音频资源");
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastModeSwitchTime > 2000) {
            isAudioMode = !isAudioMode;
            switchModeKeepPosition();
            adapter.notifyDataSetChanged();
            lastModeSwitchTime = now;
        }
    }

    /**
     * To audio: reads the video position, stops the video and starts the audio there. To video:
     * stops the progress timer, reads the audio position, stops the audio and requests the video
     * with that position, which onVideoPrepared applies.
     */
    public final void switchModeKeepPosition() {
        switchLayoutMode(isAudioMode);
        if (isAudioMode) {
            int currentPosition = aliPlayerView.getCurrentPosition();

            if (aliPlayerView != null) {
                aliPlayerView.stop();
            }

            playAudio(currentPosition);
        } else {
            stopAudioProgressTimer();
            int currentPosition = AudioPlayer.getInstance().getPlayer().getCurrentPosition();
            AudioPlayer.getInstance().stop();

            playVideoAt(currentWork.getVideoId(), false, currentPosition);
        }
    }

    /**
     * Only one of the audio panel and the player view is visible at a time. Audio mode also forces
     * the player back to small screen; video mode reapplies the orientation layout.
     */
    public final void switchLayoutMode(boolean isAudioMode) {
        flAudio.setVisibility(isAudioMode ? View.VISIBLE : View.GONE);
        aliPlayerView.setVisibility(isAudioMode ? View.GONE : View.VISIBLE);
        if (isAudioMode) {
            if (aliPlayerView.getScreenMode() != AliyunScreenMode.Small) {
                aliPlayerView.changeScreenMode(AliyunScreenMode.Small);
            }
        } else {
            applyOrientationLayout();
        }
    }

    /**
     * Albums without works hide the video frame and get a white title bar, with dark status bar
     * icons on API 23 and later. Albums with works show the frame on a black title bar and reset
     * the UI flags.
     */
    public final void setFullScreenLayout(boolean hasNoWorks) {
        pflVideo.setVisibility(hasNoWorks ? View.GONE : View.VISIBLE);
        flTitle.setBackgroundColor(hasNoWorks ? Color.WHITE : Color.BLACK);
        if (hasNoWorks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Pauses the video if it is playing and stops any audio. It is handed to the recorder button
     * and used by the adapter's pause action.
     */
    public final void pausePlayback() {
        if (aliPlayerView != null && aliPlayerView.isPlaying()) {
            aliPlayerView.pause();
        }
        AudioPlayer.getInstance().stop();
    }

    /**
     * The button's selected state mirrors audio playback: selected stops it, and unselected starts
     * currentWork's audio from the beginning when the work has an audio link.
     */
    public final void toggleAudioPlay() {
        if (audioPlayerState.isSelected()) {
            AudioPlayer.getInstance().stop();
        } else {
            if (currentWork != null) {
                if (TextUtils.isEmpty(currentWork.getAudioLink())) {
                    showToast("没有可用的音频");
                } else {
                    playAudio(null);
                }
            }
        }
    }

    public boolean isAudioMode() {
        return isAudioMode;
    }

    // Devices on which the fullscreen window flags and the NoActionTheme are skipped
    public boolean isLegacyDevice() {
        boolean isStrange;
        // Compares Build.DEVICE with a fixed list, two entries of which count only together with a
        // given Build.MANUFACTURER, and logs the result on every call.
        if (!"mx5".equalsIgnoreCase(Build.DEVICE) && !"Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                && !"Z00A_1".equalsIgnoreCase(Build.DEVICE) && !"hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                && !"hermes".equalsIgnoreCase(Build.DEVICE)
                && (!"V4".equalsIgnoreCase(Build.DEVICE) || !"Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                && (!"m1metal".equalsIgnoreCase(Build.DEVICE) || !"Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            isStrange = false;
        } else {
            isStrange = true;
        }
        VcPlayerLog.e("PlayerDevice ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }

    /**
     * Receives the state from before the tap. A tap while Started is a pause and ends the video
     * interval. A tap from Paused, Prepared or Completed starts one. A tap in Error ends it. Other
     * states log nothing.
     */
    public final void onPlayButtonClicked(IAliyunVodPlayer.PlayerState stateBeforeClick) {
        if (stateBeforeClick == IAliyunVodPlayer.PlayerState.Started) {
            playLogs.add(String.format("%s 暂停", LogUtils.getTimestamp()));
            Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
            recordVideoEnd();
        } else if (stateBeforeClick == IAliyunVodPlayer.PlayerState.Paused || stateBeforeClick == IAliyunVodPlayer.PlayerState.Prepared
                || stateBeforeClick == IAliyunVodPlayer.PlayerState.Completed) {
            playLogs.add(String.format("%s 开始", LogUtils.getTimestamp()));
            Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
            recordVideoStart();
        } else if (stateBeforeClick == IAliyunVodPlayer.PlayerState.Error) {
            playLogs.add(String.format("%s 出错", LogUtils.getTimestamp()));
            Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
            recordVideoEnd();
        }
    }

    /**
     * Returns false and blocks playback in two cases. Without a login token, it pauses and shows
     * the login dialog when isPlaying is false or the player is Started; with isPlaying true and
     * any other state, it falls through to the VIP check. A VIP-only work for a non-VIP user stops
     * the player and shows the buy hint when the album is on sale, or a toast otherwise.
     */
    public final boolean checkPlayPermission(boolean isPlaying) {
        boolean isLogin = !TextUtils.isEmpty(UserManager.getInstance().getToken());
        if (!isLogin && (!isPlaying || aliPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Started)) {
            aliPlayerView.hideControls();
            aliPlayerView.pause();
            showLoginUnlockDialog();
            return false;
        } else {
            if (isWorkVipUsed() & !isSelfBeVip()) {
                aliPlayerView.stop();
                if (isAlbumSelling()) {
                    setBuyHintVisible(true);
                } else {
                    showToast("请先开通VIP");
                }
                return false;
            }
        }

        return true;
    }

    public final void onPlayTimeChanged(int position) {
        // Access is checked again once playback passes 44.5 seconds
        if (position > 44500) {
            // The check runs on every time update past that point, not only once.
            checkPlayPermission(true);
        }
    }

    public final boolean isWorkVipUsed() {
        return currentWork != null && currentWork.isVipUsed();
    }

    /**
     * This and the log handlers below each add a timestamped event to playLogs and write it to the
     * log under the video tag. Only some of them also open or close a stat interval.
     */
    public final void onSeekStarted() {
        playLogs.add(LogUtils.getTimestamp() + getString(R.string.log_seek_start));
        Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
    }

    public final void onSeekCompleted() {
        playLogs.add(LogUtils.getTimestamp() + getString(R.string.log_seek_completed));
        Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
    }

    /**
     * Applies the seek queued by playVideoAt, then resets it to 0 so the next prepared source
     * starts at its beginning. The video interval starts here.
     */
    public final void onVideoPrepared() {
        playLogs.add(LogUtils.getTimestamp() + getString(R.string.log_prepare_success));
        Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        if (aliPlayerView != null) {
            if (pendingSeekPosition != null && pendingSeekPosition > 0) {
                aliPlayerView.seekTo(pendingSeekPosition);
                pendingSeekPosition = 0;
            }
        }
        recordVideoStart();
    }

    /**
     * The interval ends before the advance, so the finished work is recorded under its own id and
     * not the next one.
     */
    public final void onVideoCompleted() {
        playLogs.add(LogUtils.getTimestamp() + getString(R.string.log_play_completion));
        Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        recordVideoEnd();
        playNextWork();
    }

    /**
     * Closes the more-options dialog when the player returns to small screen.
     */
    public final void onScreenModeChanged(boolean isFullScreen, AliyunScreenMode screenMode) {
        if (showMoreDialog != null && screenMode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
        }
    }

    public void onQualityChangeFailed(int position, String currentStream) {
        playLogs.add(LogUtils.getTimestamp()
                + getString(R.string.log_change_quality_fail_info, position, currentStream));
        Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        // Besides logging the failed stream and position, it tells the user with a toast.
        showToast(getString(R.string.log_change_quality_fail));
    }

    public final void onQualityChanged(String currentStream) {
        playLogs.add(LogUtils.getTimestamp()
                + getString(R.string.log_change_quality_success) + currentStream);
        Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        showToast(getString(R.string.log_change_quality_success));
    }

    public final void onPlayStopped() {
        playLogs.add(LogUtils.getTimestamp() + getString(R.string.log_play_stopped));
        Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        recordVideoEnd();
    }

    public final void onNoInternet() {
    }

    /**
     * Only a successful reconnect is logged; a lost connection does nothing.
     */
    public final void showReconnected(boolean isReconnect) {
        if (isReconnect) {
            Logger.info("重连成功！");
        }
    }

    /**
     * Called on the player's time-expired error; fetches new play auth for currentWork.
     */
    public final void retryCurrentVideo() {
        if (currentWork != null) {
            playVideo(currentWork.getVideoId(), true);
        }
    }

    /**
     * Expired play URLs are handled by fetching fresh play auth for the same video.
     */
    public final void onUrlExpired(String vid, String quality) {
        playVideo(vid, true);
    }

    /**
     * Switches quality from the quality dialog. VIP qualities need VIP or an album on sale. An
     * empty quality or a missing album does nothing, and the dialog closes only after a switch.
     */
    public final void playVideoSource(String quality) {
        if (!TextUtils.isEmpty(quality) && albumDetails != null) {
            if (VipLevelUtils.getInstance().isVipQuality(quality) && !isSelfBeVip() && !isAlbumSelling()) {
                showToast("请先开通VIP");
                return;
            }
            if (aliPlayerView != null) {
                aliPlayerView.changeQuality(quality);
            }
            dismissQualityDialog();
        }
    }

    /**
     * Runs on the first frame. It reads the player's stage timings and logs each stage with the
     * creation time added, so create_player 120 and open-url 80 log open-url at 200. Values are
     * parsed as doubles and truncated, so 80.9 becomes 80. It ends by restarting the video
     * interval at the first frame.
     */
    public final void logPlayerDebugInfo() {
        Map<String, String> debugInfo = aliPlayerView.getAllDebugInfo();
        long createCost = 0, prepareCost = 0, readCost = 0, firstCost = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            createCost = (long) Double.parseDouble(time);
            playLogs.add(LogUtils.getTimestamp(createCost) + getString(R.string.log_player_create_success));
            Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        }
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            prepareCost = (long) Double.parseDouble(time);
            long lastCost = prepareCost + createCost;
            playLogs.add(LogUtils.getTimestamp(lastCost) + getString(R.string.log_open_url_success));
            Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        }
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            readCost = (long) Double.parseDouble(time);
            long lastCost = readCost + createCost;
            playLogs.add(LogUtils.getTimestamp(lastCost) + getString(R.string.log_request_stream_success));
            Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        }
        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            firstCost = (long) Double.parseDouble(time);
            long lastCost = firstCost + createCost;
            playLogs.add(LogUtils.getTimestamp(lastCost) + getString(R.string.log_start_open_stream));
            Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        }
        playLogs.add(LogUtils.getTimestamp() + getString(R.string.log_first_frame_played));
        Log.i("PRETTY_LOGGER_VIDEO", String.format("AliViewPlay %s", playLogs.get(playLogs.size() - 1)));
        recordVideoStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation and focus changes both reapply the layout, so the landscape flags are set
        // again whenever the window regains focus.
        applyOrientationLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        applyOrientationLayout();
    }

    /**
     * Portrait shows the title bar and gives the frame full width with its standard conversion
     * width. Landscape hides the title bar and fills the window with the frame, and adds
     * fullscreen and immersive flags except on legacy devices. Nothing changes in audio mode,
     * without works, or after the player view is destroyed.
     */
    public final void applyOrientationLayout() {
        if (isAudioMode || !hasWork() || aliPlayerView == null) return;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            aliPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup.LayoutParams layoutParams = pflVideo.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            flTitle.setVisibility(View.VISIBLE);
            pflVideo.setStandardConvertWidth(getResources().getInteger(R.integer.videoStandardConvertWidth));
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isLegacyDevice()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                aliPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            flTitle.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = pflVideo.getLayoutParams();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme and the downloader are set up before super.onCreate, because a theme must be
        // applied before the content view is inflated.
        if (!isLegacyDevice()) {
            setTheme(R.style.NoActionTheme);
        }
        initDownloader();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the buy hint, reapplies the orientation layout and resumes the player
        // view.
        setBuyHintVisible(false);
        applyOrientationLayout();

        if (aliPlayerView != null) {
            aliPlayerView.onResume();
        }
        // The first resume only sets hasResumed. Each later resume, such as coming back from the
        // login or VIP screen, reloads through onfresh.
        if (hasResumed) {
            onfresh();
        } else {
            hasResumed = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The resume point is sent before the player view stops, while its position still belongs
        // to the current work.
        reportPlayRecord();
        if (aliPlayerView != null)
            aliPlayerView.onStop();
    }

    /**
     * Sends the resume position only when the engine for the current mode still holds currentWork,
     * and sends 0 otherwise. In audio mode, AudioPlayer's current path must match through
     * isSameAudioSource. In video mode, the player's auth video id must equal currentWork's.
     */
    public final void reportPlayRecord() {
        if (albumDetails == null || currentWork == null ||
                aliPlayerView == null ||
                findCurrentWorkPosition() <= 0) return;
        //更新到播放记录
        int time = 0;
        if (isAudioMode) {
            if (isSameAudioSource(currentWork, AudioPlayer.getInstance().getCurrentPath())) {
                time = AudioPlayer.getInstance().getPlayer().getCurrentPosition();
            }
        } else {
            if (TextUtils.equals(currentWork.getVideoId(), aliPlayerView.getVideoIdByPlayAuth())) {
                time = aliPlayerView.getCurrentPosition();
            }
        }
        HttpClient.getInstance().updatePlayRecord(albumId, currentWork.getWorkId(), time).subscribe(new ResponseObserver<String>() {
            @Override
            public void onFailure(ApiError error) {
                AlbumDetailsActivity.this.showToast(error.getMessage());
                Logger.d("updatePlayRecord Failed!");
            }

            @Override
            public void onNext(String success) {
                Logger.d("updatePlayRecord Success!");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases in order: the keyboard watcher, the player view, the encryption helper and the
        // progress timer. The player view is nulled so later callbacks skip it. Finally the shared
        // AudioPlayer is stopped and this activity's callback removed, so the singleton stops
        // calling into it.
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        if (aliPlayerView != null) {
            aliPlayerView.onDestroy();
            aliPlayerView = null;
        }

        if (encryptHelper != null) {
            encryptHelper.onDestroy();
            encryptHelper = null;
        }

        stopAudioProgressTimer();
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().removeCallback(playbackListener);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view returns false for a key, the activity also returns false and the
        // key never reaches super. A true result, or a destroyed player, lets super handle it.
        if (aliPlayerView != null && !aliPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the audio panel to its stopped look with the big play button shown, closes the audio
     * interval and stops the timer. onAudioCompleted also fills the bar and advances to the next
     * work, and resetAudioPanelUi does the same reset on pause.
     */
    public final void onAudioError(String message) {
        showToast(message);
        audioPlayerState.setSelected(false);
        audioPlayerStateBig.setSelected(false);
        audioPlayerStateBig.setVisibility(View.VISIBLE);
        recordAudioEnd();
        stopAudioProgressTimer();
    }

    public final void onAudioCompleted() {
        audioPlayerState.setSelected(false);
        audioPlayerStateBig.setSelected(false);
        audioPlayerStateBig.setVisibility(View.VISIBLE);
        stopAudioProgressTimer();
        audioInfoSeekbar.setProgress(audioInfoSeekbar.getMax());
        recordAudioEnd();
        playNextWork();
    }

    public final void resetAudioPanelUi() {
        audioPlayerState.setSelected(false);
        audioPlayerStateBig.setSelected(false);
        audioPlayerStateBig.setVisibility(View.VISIBLE);
        stopAudioProgressTimer();
        recordAudioEnd();
    }

    /**
     * Marks the panel as playing, hides the big button, opens the audio interval and restarts the
     * 300 ms progress timer.
     */
    public final void onAudioStarted() {
        isTrackingTouch = false;
        audioPlayerState.setSelected(true);
        audioPlayerStateBig.setSelected(true);
        audioPlayerStateBig.setVisibility(View.GONE);
        recordAudioStart();
        restartProgressTimer();
    }

    /**
     * Sends the audio interval from audioStartTime to now with the album, category, level and work
     * ids, each 0 when unknown. It then zeroes the start so the next interval begins at its own
     * recordAudioStart. recordVideoEnd does the same for video.
     */
    public final synchronized void recordAudioEnd() {
        long currentTimeMillis = System.currentTimeMillis();
        StatRecorder.getInstance()
                .recordPlayTime(albumId,
                        albumDetails != null && albumDetails.getCategory() != null ? albumDetails.getCategory().getCategoryId() : 0L,
                        albumDetails != null && albumDetails.getLevel() != null ? albumDetails.getLevel().getLevelId() : 0L,
                        currentWork != null ? currentWork.getWorkId() : 0L, audioStartTime,
                        currentTimeMillis, "AUDIO");
        audioStartTime = 0L;
        Log.i("PRETTY_LOGGER_AUDIO", String.format("audio record end %s", currentTimeMillis));
    }

    public final synchronized void recordAudioStart() {
        audioStartTime = System.currentTimeMillis();
        Log.i("PRETTY_LOGGER_AUDIO", String.format("audio record start %s", audioStartTime));
    }

    public final synchronized void recordVideoEnd() {
        long currentTimeMillis = System.currentTimeMillis();
        StatRecorder.getInstance()
                .recordPlayTime(albumId,
                        albumDetails != null && albumDetails.getCategory() != null ? albumDetails.getCategory().getCategoryId() : 0L,
                        albumDetails != null && albumDetails.getLevel() != null ? albumDetails.getLevel().getLevelId() : 0L,
                        currentWork != null ? currentWork.getWorkId() : 0L, videoStartTime,
                        currentTimeMillis, "VIDEO");
        videoStartTime = 0L;
        Log.i("PRETTY_LOGGER_VIDEO", String.format("video record end %s", currentTimeMillis));
    }

    public final synchronized void recordVideoStart() {
        videoStartTime = System.currentTimeMillis();
        Log.i("PRETTY_LOGGER_VIDEO", String.format("video record start %s", videoStartTime));
    }

    /**
     * Copies the encrypt assets to external storage and builds the download config only after that
     * copy succeeds. The config uses the copied secret image, a save folder created with mkdir
     * when missing, and at most two downloads at once. A failed copy leaves downloadManager null.
     */
    public final void initDownloader() {
        encryptHelper = Common.getInstance(getApplicationContext());
        encryptHelper.copyAssetsToSD("encrypt", "demoapp_ali");
        encryptHelper.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                downloadConfig = new AliyunDownloadConfig();
                downloadConfig.setSecretImagePath(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/demoapp_ali/encryptedApp.dat");
                File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/demoapp_save/");
                if (!downloadDir.exists()) {
                    downloadDir.mkdir();
                }
                downloadConfig.setDownloadDir(downloadDir.getAbsolutePath());
                downloadConfig.setMaxNums(2);

                downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
                downloadManager.setDownloadConfig(downloadConfig);

                downloadHelper = DownloadDataProvider.getSingleton(getApplicationContext());
                AliyunDownloadManager.enableNativeLog();
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen, and only from small screen does it close the activity.
        if (aliPlayerView != null && aliPlayerView.getScreenMode() == AliyunScreenMode.Full) {
            aliPlayerView.exitFullScreen();
        } else {
            finish();
        }
    }

    public WorkEntity getCurrentWork() {
        return currentWork;
    }

    /**
     * Returns true when the click was handled, which lets WorkActionListener close the work choose
     * dialog. Clicks within 2000 ms of the last accepted one, or of initView, return false.
     */
    public boolean onWorkClicked(View v, WorkEntity work, int position) {
        if (work == null) return false;
        long now = System.currentTimeMillis();
        if (now - lastWorkClickTime > 2000) {
            // A VIP-only work for a non-VIP user needs a login token and an album on sale. Such a
            // user passes, and the trial then plays until checkPlayPermission stops it.
            if (work.isVipUsed() && !isSelfBeVip()) {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    promptLogin();
                    return false;
                }
                if (!isAlbumSelling()) {
                    showToast("请先开通VIP");
                    return false;
                }
            }
            setBuyHintVisible(false);

            lastWorkClickTime = now;
            // Clicking the work that is already loaded in the current engine returns true without
            // restarting it.
            if (currentWork != null && currentWork.getWorkId() == work.getWorkId()) {
                if (isAudioMode) {
                    if (isSameAudioSource(currentWork, AudioPlayer.getInstance().getCurrentPath())) return true;
                } else {
                    if (TextUtils.equals(aliPlayerView.getVideoIdByPlayAuth(), work.getVideoId())) return true;
                }
            }
            currentWork = work;
            if (isAudioMode) {
                playAudio(null);
            } else {
                playVideo(currentWork.getVideoId(), false);
            }
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Returns the cached file path for the work when that file exists. Otherwise it returns the
     * resolved remote link and starts caching it, so a later call can return the file. A null work
     * gives an empty string.
     */
    public final String getAudioPath(WorkEntity work) {
        if (work == null) {
            return "";
        }
        File file = new File(CacheUtils.getAudioCachePath(work.getWorkId(), work.getAudioLink()));
        String absolutePath;
        if (file.exists()) {
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = ImageRequestFactory.getInstance().resolveUrl(this, work.getAudioLink());
            CacheUtils.cacheAudio(ImageRequestFactory.getInstance().resolveUrl(this, work.getAudioLink()), work.getWorkId());
        }
        return absolutePath;
    }

    public final boolean isSameAudioSource(WorkEntity work, String path) {
        // A remote path matches when it starts with the work's audio link as getAudioPath resolves
        // it; any other path counts as a local file and matches when its file name is the work id.
        // For example, work id 42 matches a cached path ending in "/42". The "http" prefix also
        // covers https links.
        boolean isSameUrl = path != null && path.startsWith("http") && path.startsWith(ImageRequestFactory.getInstance().resolveUrl(this, work.getAudioLink()));
        boolean isSameFile = path != null && !path.startsWith("http") && path.endsWith(File.separator + work.getWorkId());
        return isSameUrl || isSameFile;
    }

    public final void openWorkInfo() {

        if (currentWork != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", currentWork.getWorkId());
            openActivity(WorkInfoActivity.class, bundle);
        }
    }

    /**
     * Opens the same screen as openWorkInfo, with value_2 set to 1.
     */
    public final void openWorkComments() {

        if (currentWork != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", currentWork.getWorkId());
            bundle.putInt("value_2", 1);
            openActivity(WorkInfoActivity.class, bundle);
        }
    }

    public void restartProgressTimer() {
        stopAudioProgressTimer();
        startAudioProgressTimer();
    }

    /**
     * 添加分享的数量
     */
    public final void addShareCount(AlbumDetailsEntity item) {
        if (item == null) {
            return;
        }
        HttpClient.getInstance().addShareNum(item.getAlbumId()).compose(this.<String>bindToLifecycle()).subscribe(new ResponseObserver<String>() {
            @Override
            public void onFailure(ApiError error) {
                AlbumDetailsActivity.this.showToast(error.getMessage());
            }

            @Override
            public void onNext(String success) {
                Logger.d("albumAddShareNum Success!");
                item.setShareNum(item.getShareNum() + 1L);
                AlbumDetailsActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Flips the collected state through the server and ignores taps while a request is in flight.
     * On success the count moves with the new state, so collected with 10 becomes uncollected with
     * 9. On failure nothing local changes.
     */
    public synchronized void toggleCollect(View v, AlbumDetailsEntity entity) {
        if (entity != null && !isCollecting) {
            boolean collect = true;
            isCollecting = true;
            showLoading(getString(R.string.wait));
            if (entity.isCollected()) {
                collect = false;
            }
            boolean newState = collect;
            HttpClient.getInstance().setAlbumCollected(entity.getAlbumId(), collect).compose(this.<String>bindToLifecycle()).subscribe(new ResponseObserver<String>() {
                @Override
                public void onNext(String success) {
                    entity.setCollected(newState);
                    long collectionNum = entity.getCollectionNum();
                    entity.setCollectionNum(newState ? collectionNum + 1L : collectionNum - 1L);
                    if (AlbumDetailsActivity.this.aliPlayerView != null) {
                        AlbumDetailsActivity.this.aliPlayerView.setCollect(entity.isCollected());
                    }
                    AlbumDetailsActivity.this.adapter.notifyDataSetChanged();
                    AlbumDetailsActivity.this.hideLoading();
                    isCollecting = false;
                }

                @Override
                public void onFailure(ApiError error) {
                    AlbumDetailsActivity.this.showToast(error.getMessage());
                    AlbumDetailsActivity.this.hideLoading();
                    isCollecting = false;
                }
            });
        }
    }

    /**
     * Scrolls to row 3 when the list holds more than two rows, otherwise to row 2.
     */
    public synchronized void scrollToWorkItem(View v, AlbumDetailsEntity entity) {
        if (dataList.size() > 2) {
            recyclerView.smoothScrollToPosition(3);
        } else {
            recyclerView.smoothScrollToPosition(2);
        }
    }

    /**
     * Maps the player's position onto the seek bar: 30000 ms of 120000 ms with a max of 100 gives
     * 25. It does nothing while the user is dragging.
     */
    public final void updateAudioProgress() {
        MediaPlayer player = AudioPlayer.getInstance().getPlayer();
        if (!isTrackingTouch) {
            float position = player.getCurrentPosition();
            float duration = player.getDuration();
            int progress = (int) (audioInfoSeekbar.getMax() * position / duration);
            audioInfoSeekbar.setProgress(progress);
        }
    }

    /**
     * Ticks at once and then every 300 ms, delivering each tick to the main thread. The
     * subscription ends on stopAudioProgressTimer or with the activity lifecycle, and stopping
     * first keeps only one timer running.
     */
    public void startAudioProgressTimer() {
        stopAudioProgressTimer();
        progressSubscription = Observable.interval(0L, 300L, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    updateAudioProgress();
                });
    }

    public void stopAudioProgressTimer() {
        if (progressSubscription != null) {
            if (!progressSubscription.isUnsubscribed()) {
                progressSubscription.unsubscribe();
            }
        }
        progressSubscription = null;
    }

    /**
     * Shows the login-unlock dialog only for users without a token, creating it once and never
     * showing it twice at the same time.
     */
    public final void showLoginUnlockDialog() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            return;
        }
        if (loginUnlockDialog == null) {
            loginUnlockDialog = new LoginUnlockDialog(this);
        }
        if (!loginUnlockDialog.isShowing()) {
            loginUnlockDialog.show();
        }
    }

    public final void promptLogin() {
        showToast("请先登录");
        // Pauses the video before opening the login screen; onResume reloads the page when the
        // user returns.
        pauseIfPlaying();
        LoginActivity.start(this, true);
    }

    /**
     * 检查播放器播放状态，如果播放中，暂停播放
     */
    public final void pauseIfPlaying() {
        if (aliPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
            aliPlayerView.pause();
        }
    }

    public final boolean hasWork() {
        return albumDetails != null && albumDetails.hasWork();
    }

    public final boolean allowsNormalComment() {
        return albumDetails != null && albumDetails.isAllowNormalComment();
    }

    public final boolean isSelfBeVip() {
        return albumDetails != null && albumDetails.isSelfBeVip();
    }

    public final void setCommentHint() {
        etEdit.setHint("发表评论");
    }

    /**
     * Login is checked through App.isLoggedIn here but through the token elsewhere in this class.
     */
    public final boolean checkCanComment() {
        if (!App.isLoggedIn()) {
            promptLogin();
            return false;
        }
        // Comments are open to everyone when the album allows normal comments, and otherwise only
        // to VIP users.
        if (allowsNormalComment() || isSelfBeVip()) {
            return true;
        } else {
            KeyboardUtils.hide(this);
            showToast("非VIP用户暂时无法评论");
            return false;
        }
    }

    /**
     * Runs when the comment field is tapped. Without a token it prompts login, before the album
     * loads it does nothing, and without comment rights it shows a toast, hiding the keyboard in
     * each case. Otherwise it opens the keyboard on the field.
     */
    public final void onCommentClick() {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            KeyboardUtils.hide(this);
            promptLogin();
            return;
        }
        if (albumDetails == null) {
            KeyboardUtils.hide(this);
            return;
        }
        if (!allowsNormalComment() && !isSelfBeVip()) {
            KeyboardUtils.hide(this);
            showToast("非VIP用户暂时无法评论");
            return;
        }
        setCommentHint();
        KeyboardUtils.show(etEdit, this);
    }

    /**
     * Posts one album comment at a time. Success clears and unfocuses the field, hides the
     * keyboard and reloads through onfresh so the new comment appears. Failure keeps the typed
     * text.
     */
    public final synchronized void submitComment(String content) {
        if (!checkCanComment()) {
            return;
        }
        if (!isCommenting) {
            isCommenting = true;
            showLoading(getString(R.string.wait));
            HttpClient.getInstance().postComment(albumId, "ALBUM", content).compose(this.<String>bindToLifecycle()).subscribe(new ResponseObserver<String>() {
                @Override
                public void onFailure(ApiError error) {
                    AlbumDetailsActivity.this.showToast(error.getMessage());
                    AlbumDetailsActivity.this.hideLoading();
                    isCommenting = false;
                }

                @Override
                public void onNext(String success) {
                    AlbumDetailsActivity.this.showToast("发布成功");
                    etEdit.setText("");
                    etEdit.setSelection(etEdit.getText().length());
                    etEdit.clearFocus();
                    KeyboardUtils.hide(etEdit, AlbumDetailsActivity.this);
                    AlbumDetailsActivity.this.hideLoading();
                    AlbumDetailsActivity.this.onfresh();
                    isCommenting = false;
                }
            });
        }
    }

    /**
     * Routes adapter and work dialog actions to this activity through a weak reference, dropping
     * each call once the activity has been collected.
     */
    public class WorkActionListener implements AlbumDetailsAdapter.ActionListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public WorkActionListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScrollToWork(View v, AlbumDetailsEntity entity) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.scrollToWorkItem(v, entity);
            }
        }


        @Override
        public void onShareClick(View v, AlbumDetailsEntity entity) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.showShareOptions(v, entity);
            }
        }


        @Override
        public void onCollectClick(View v, AlbumDetailsEntity entity) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.toggleCollect(v, entity);
            }
        }

        @Override
        public void onSwitchMode() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.switchPlayMode();
            }
        }

        @Override
        public void onVipClick(View v) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVipClick(v);
            }
        }

        @Override
        public void onWorkInfoClick() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.openWorkInfo();
            }
        }

        @Override
        public void onCommentsClick() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.openWorkComments();
            }
        }

        @Override
        public boolean onWorkClicked(View v, WorkEntity work, int position) {
            AlbumDetailsActivity activity = activityRef.get();
            boolean result = activity != null && activity.onWorkClicked(v, work, position);
            // A handled work click also closes the work choose dialog.
            if (result) dismissWorkChooseDialog();
            return result;
        }

        @Override
        public void onPausePlayback() {
            // This one calls the outer activity directly rather than through activityRef.
            pausePlayback();
        }
    }

    /**
     * Tells the works list which work to mark. Selection is shown only in audio mode and points at
     * currentWork.
     */
    public static class WorkProvider implements AlbumWorksAdapter.SelectionListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public WorkProvider(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean isSelectionEnabled() {
            AlbumDetailsActivity activity = activityRef.get();
            return activity != null && activity.isAudioMode();
        }

        @Override
        public WorkEntity getSelectedWork() {
            AlbumDetailsActivity activity = activityRef.get();
            return activity != null ? activity.getCurrentWork() : null;
        }
    }

    public void onVipClick(View v) {
        openActivity(VipActivity.class);
    }

    /**
     * Answers the player view's access questions from the activity's state, returning false
     * whenever the activity is gone. isPlayEnabled reads a stored preference instead.
     */
    public static class PermissionListener implements AliyunVodPlayerView.OnPermissionAllowProvider {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public PermissionListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean isAudioMode() {
            AlbumDetailsActivity activity = activityRef.get();
            return activity != null && activity.isAudioMode();
        }

        @Override
        public boolean isVip() {
            AlbumDetailsActivity activity = activityRef.get();
            return activity != null && activity.isSelfBeVip();
        }

        @Override
        public void onVipRequired() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                if (!activity.isAlbumSelling()) {
                    activity.showToast("请先开通VIP");
                }
            }
        }

        @Override
        public boolean isPlayEnabled() {
            return PreferenceUtils.isPlayEnabled();
        }

        @Override
        public boolean hasWork() {
            AlbumDetailsActivity activity = activityRef.get();
            return activity != null && activity.hasWork();
        }
    }

    /**
     * Like the player listeners below, it keeps only a weak reference, so a callback after the
     * activity is collected does nothing.
     */
    public static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public PreparedListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoPrepared();
            }
        }
    }

    /**
     * Forwards network loss and reconnection; only a reconnect is logged.
     */
    public class NetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public NetConnectedListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.showReconnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNoInternet();
            }
        }
    }

    /**
     * Forwards the end of a video, which records the interval and plays the next work.
     */
    public static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public CompletionListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoCompleted();
            }
        }
    }

    /**
     * Forwards the first rendered frame to logPlayerDebugInfo.
     */
    public static class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public FirstFrameListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.logPlayerDebugInfo();
            }
        }
    }

    /**
     * Forwards the outcome of a quality switch to the log and toast handlers.
     */
    public static class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public QualityChangeListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualityFail(int position, String currentStream) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChangeFailed(position, currentStream);
            }
        }

        @Override
        public void onChangeQualitySuccess(String currentStream) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChanged(currentStream);
            }
        }
    }

    /**
     * Forwards a player stop, which closes the video interval.
     */
    public static class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public StoppedListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayStopped();
            }
        }
    }

    /**
     * Besides forwarding the screen mode, it closes the work choose dialog on every orientation
     * change.
     */
    public static class OrientationListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        public final WeakReference<AlbumDetailsActivity> activityRef;

        public OrientationListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean isFullScreen, AliyunScreenMode screenMode) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onScreenModeChanged(isFullScreen, screenMode);
                activity.dismissWorkChooseDialog();
            }
        }
    }

    /**
     * Both expiry listeners end in a new play-auth request for the video.
     */
    public static class UrlExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {

        public WeakReference<AlbumDetailsActivity> activityRef;

        public UrlExpiredListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUrlTimeExpired(String videoId, String format) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onUrlExpired(videoId, format);
            }
        }
    }

    public static class TimeExpiredListener implements IAliyunVodPlayer.OnTimeExpiredErrorListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public TimeExpiredListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTimeExpiredError() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.retryCurrentVideo();
            }
        }
    }


    /**
     * Opens a new more-options dialog from the player's controls.
     */
    public static class ShowMoreListener implements ControlView.OnShowMoreClickListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public ShowMoreListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.showMoreDialog(activity);
            }
        }
    }

    /**
     * Builds a new more-options dialog on each call, seeded with the player's current speed,
     * volume and brightness. Each change is applied straight to the player.
     */
    public final void showMoreDialog(AlbumDetailsActivity activity) {
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue params = new AliyunShowMoreValue();
        params.setSpeed(aliPlayerView.getCurrentSpeed());
        params.setVolume(aliPlayerView.getCurrentVolume());
        params.setScreenBrightness(aliPlayerView.getCurrentScreenBrigtness());
        ShowMoreView view = new ShowMoreView(activity, params);
        showMoreDialog.setContentView(view);
        showMoreDialog.show();

        view.setOnSpeedCheckedChangedListener((group, checkedId) -> {
            // Each speed radio button maps to one SpeedValue; any other id changes nothing.
            if (checkedId == R.id.rb_speed_normal) {
                aliPlayerView.changeSpeed(SpeedValue.One);
            } else if (checkedId == R.id.rb_speed_onequartern) {
                aliPlayerView.changeSpeed(SpeedValue.OneQuartern);
            } else if (checkedId == R.id.rb_speed_onehalf) {
                aliPlayerView.changeSpeed(SpeedValue.OneHalf);
            } else if (checkedId == R.id.rb_speed_twice) {
                aliPlayerView.changeSpeed(SpeedValue.Twice);
            }
        });

        view.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness and volume follow the seek bar progress directly; the start and stop
                // of a drag do nothing.
                aliPlayerView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
        view.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                aliPlayerView.setCurrentVolume(progress);
            }

            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    public static class SeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public SeekStartListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSeekStart() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSeekStarted();
            }
        }
    }

    public static class SeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public SeekCompleteListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSeekComplete() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    /**
     * Runs checkPlayPermission before logging a play-button tap, so a refused check skips both the
     * log and the stat interval.
     */
    public static class PlayStateListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public PlayStateListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity == null || !activity.checkPlayPermission(true)) {
                return;
            }
            activity.onPlayButtonClicked(playerState);
        }

    }

    /**
     * Lets the player's own back button follow the activity's back rules.
     */
    public static class BackPressedListener implements AliyunVodPlayerView.OnBackPressedListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public BackPressedListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onBackPressed() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * The player's collect button toggles albumDetails itself.
     */
    public static class CollectClickListener implements ControlView.OnCollectClickListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public CollectClickListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCollectClick(View v) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.toggleCollect(v, activity.albumDetails);
            }
        }
    }

    /**
     * The player's share button shares albumDetails, which does nothing before the album loads.
     */
    public static class ShareClickListener implements ControlView.OnShareClickListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public ShareClickListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onShareClick() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.showShareOptions(null, activity.albumDetails);
            }
        }
    }

    public void showShareOptions(View v, AlbumDetailsEntity entity) {
        if (entity != null) {
            showShareDialog(entity);
        }
    }

    /**
     * Builds a share dialog for the album; its callback counts a share on the server each time it
     * fires.
     */
    public final void showShareDialog(AlbumDetailsEntity item) {
        ShareAdapter adapter = new ShareAdapter(this);
        adapter.setShareContent(item);
        ShareDialog dialog = new ShareDialog(this, adapter);
        dialog.setCallback(dialogInterface -> {
            addShareCount(item);
        });
        dialog.show();
    }

    /**
     * Shows or hides the works dialog from the player's controls.
     */
    public static class WorkChooseListener implements ControlView.OnWorkChooseListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public WorkChooseListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onShowWorks() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.showWorkChooseDialog(activity);
            }
        }

        @Override
        public void onHideWorks() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.dismissWorkChooseDialog();
            }
        }

    }

    /**
     * Creates the dialog once with its own provider and action listener, then shows the album's
     * current works on each call. It does nothing before the album loads.
     */
    public final void showWorkChooseDialog(AlbumDetailsActivity activity) {
        if (albumDetails == null) {
            return;
        }
        if (workChooseDialog == null) {
            workChooseDialog = new WorkChooseDialog(activity);
            workChooseDialog.setWorksListener(new WorkProvider(AlbumDetailsActivity.this));
            workChooseDialog.setClickCallback(new WorkActionListener(AlbumDetailsActivity.this));
        }
        workChooseDialog.showWorks(albumDetails.getWorks());
    }

    public final void dismissWorkChooseDialog() {
        if (workChooseDialog != null && workChooseDialog.isShowing()) {
            workChooseDialog.dismiss();
        }
    }

    public final void dismissQualityDialog() {
        if (qualityDialog != null && qualityDialog.isShowing()) {
            qualityDialog.dismiss();
        }
    }

    /**
     * Maps AudioPlayer events onto the audio panel. Start, pause, completion and error update the
     * buttons and stat intervals; buffer and duration feed the seek bar.
     */
    public class PlaybackListener implements AudioPlayer.PlayerCallback {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public PlaybackListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStarted() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onAudioStarted();
            }
        }

        @Override
        public void onPaused() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.resetAudioPanelUi();
            }
        }

        @Override
        public void onTrackingClear() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.clearTracking();
            }
        }

        @Override
        public void onCompletion() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onAudioCompleted();
            }
        }

        @Override
        public void onError(String message) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onAudioError(message);
            }
        }

        @Override
        public void onBufferProgress(int percent) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.setBufferProgress(percent);
            }
        }

        @Override
        public void onDuration(int duration) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.setDuration(duration);
            }
        }
    }

    /**
     * Passes the quality picked in the dialog to playVideoSource, which applies the VIP gate.
     */
    public class QualityChooseListener implements VideoQualityDialog.VideoQualityDialogListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public QualityChooseListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onQualitySelected(String currentStream) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.playVideoSource(currentStream);
            }
        }
    }

    /**
     * Opens or closes the quality dialog from the player's controls.
     */
    public static class QualityBtnListener implements ControlView.OnQualityBtnClickListener {
        public WeakReference<AlbumDetailsActivity> activityRef;

        public QualityBtnListener(AlbumDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onQualityBtnClick(View v, List<String> qualities, String currentResolution) {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.showQualityDialog(activity, qualities, currentResolution);
            }
        }

        @Override
        public void onHideQualityView() {
            AlbumDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.dismissQualityDialog();
            }
        }
    }

    /**
     * Creates the dialog once, then on each call shows the offered qualities with the current one
     * marked.
     */
    public final void showQualityDialog(AlbumDetailsActivity activity, List<String> qualities, String currentResolution) {
        if (qualityDialog == null) {
            qualityDialog = new VideoQualityDialog(activity);
            qualityDialog.setListener(new QualityChooseListener(this));
        }
        qualityDialog.showQualities(qualities, currentResolution);
    }
}
