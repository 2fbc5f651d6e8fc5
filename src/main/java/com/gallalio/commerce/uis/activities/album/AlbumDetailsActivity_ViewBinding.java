/*
 * Binds the album details screen's layout views into fields of an AlbumDetailsActivity and sends
 * clicks on ten of them to its single onViewClicked handler. The constructor looks up each view by
 * id in the source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference, so unbind can later detach that view's listener.
 * unbind clears every target field and listener and drops the target. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.gallalio.commerce.uis.activities.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.gallalio.commerce.R;
import com.gallalio.commerce.audio.AudioRecorderButton;
import com.gallalio.commerce.uis.widgets.ProportionFrameLayout;

public class AlbumDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it stays non-null until unbind, and null afterwards marks
     * the bindings as cleared.
     */
    public AlbumDetailsActivity target;

    /**
     * Each of these ten views gets a click listener in the constructor, and unbind removes it
     * through this reference. The views for btn_buy_vip and btn_back are held only here, because
     * the target has no fields for them.
     */
    public View viewPreVRight;
    public View viewAudioPlayerStateBig;
    public View viewAudioPlayerState;
    public View viewSwitchCommentInput;
    public View viewEtEdit;
    public View viewTvPublish;
    public View viewImgPublish;
    public View viewBuyAlbum;
    public View viewBuyVip;
    public View viewBack;

    @UiThread
    public AlbumDetailsActivity_ViewBinding(final AlbumDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once and used twice: cast into the typed field, and given the click
        // listener below.
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", ImageView.class);
        viewPreVRight = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous
        // one is handled. It forwards the view, and onViewClicked branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.aliPlayerView = Utils.findRequiredViewAsType(source, R.id.ali_player_view, "field 'aliPlayerView'", AliyunVodPlayerView.class);
        target.imgAudioCover = Utils.findRequiredViewAsType(source, R.id.img_audio_cover, "field 'imgAudioCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.audio_player_state_big, "field 'audioPlayerStateBig' and method 'onViewClicked'");
        target.audioPlayerStateBig = Utils.castView(view, R.id.audio_player_state_big, "field 'audioPlayerStateBig'", ImageView.class);
        viewAudioPlayerStateBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_player_state, "field 'audioPlayerState' and method 'onViewClicked'");
        target.audioPlayerState = Utils.castView(view, R.id.audio_player_state, "field 'audioPlayerState'", ImageView.class);
        viewAudioPlayerState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.audioInfoSeekbar = Utils.findRequiredViewAsType(source, R.id.audio_info_seekbar, "field 'audioInfoSeekbar'", SeekBar.class);
        target.audioInfoPosition = Utils.findRequiredViewAsType(source, R.id.audio_info_position, "field 'audioInfoPosition'", TextView.class);
        target.audioInfoDuration = Utils.findRequiredViewAsType(source, R.id.audio_info_duration, "field 'audioInfoDuration'", TextView.class);
        target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
        target.pflVideo = Utils.findRequiredViewAsType(source, R.id.pfl_video, "field 'pflVideo'", ProportionFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_switch_comment_input, "field 'mImgSwitchCommentType' and method 'onViewClicked'");
        target.mImgSwitchCommentType = Utils.castView(view, R.id.btn_switch_comment_input, "field 'mImgSwitchCommentType'", ImageView.class);
        viewSwitchCommentInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_edit, "field 'etEdit' and method 'onViewClicked'");
        target.etEdit = Utils.castView(view, R.id.et_edit, "field 'etEdit'", EditText.class);
        viewEtEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTVPublish' and method 'onViewClicked'");
        // mTVPublish and mBtnPublish are plain View fields, so the found view is assigned without
        // a cast.
        target.mTVPublish = view;
        viewTvPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_publish, "field 'mBtnPublish' and method 'onViewClicked'");
        target.mBtnPublish = view;
        viewImgPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBtnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_speak, "field 'mBtnPressToSpeak'", AudioRecorderButton.class);
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // The buy-hint layout is bound as a plain View and gets no listener.
        target.mLayoutBuyAlbumHint = Utils.findRequiredView(source, R.id.layout_album_buy_hint, "field 'mLayoutBuyAlbumHint'");
        view = Utils.findRequiredView(source, R.id.btn_buy_album, "field 'mBtnBuyAlbum' and method 'onViewClicked'");
        target.mBtnBuyAlbum = Utils.castView(view, R.id.btn_buy_album, "field 'mBtnBuyAlbum'", Button.class);
        viewBuyAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only binding: the description names just the method, and the view is stored only
        // in viewBuyVip.
        view = Utils.findRequiredView(source, R.id.btn_buy_vip, "method 'onViewClicked'");
        viewBuyVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any cleanup, so a
        // repeated call reaches the null check and fails fast.
        AlbumDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets it stop holding references to the views after
        // unbinding.
        target.preVRight = null;
        target.flTitle = null;
        target.aliPlayerView = null;
        target.imgAudioCover = null;
        target.audioPlayerStateBig = null;
        target.audioPlayerState = null;
        target.audioInfoSeekbar = null;
        target.audioInfoPosition = null;
        target.audioInfoDuration = null;
        target.flAudio = null;
        target.pflVideo = null;
        target.mImgSwitchCommentType = null;
        target.etEdit = null;
        target.mTVPublish = null;
        target.mBtnPublish = null;
        target.mBtnPressToSpeak = null;
        target.llEdit = null;
        target.llRoot = null;
        target.mLayoutBuyAlbumHint = null;
        target.mBtnBuyAlbum = null;

        // The anonymous listeners capture the target, so each is removed before its view reference
        // is dropped.
        viewPreVRight.setOnClickListener(null);
        viewPreVRight = null;
        viewAudioPlayerStateBig.setOnClickListener(null);
        viewAudioPlayerStateBig = null;
        viewAudioPlayerState.setOnClickListener(null);
        viewAudioPlayerState = null;
        viewSwitchCommentInput.setOnClickListener(null);
        viewSwitchCommentInput = null;
        viewEtEdit.setOnClickListener(null);
        viewEtEdit = null;
        viewTvPublish.setOnClickListener(null);
        viewTvPublish = null;
        viewImgPublish.setOnClickListener(null);
        viewImgPublish = null;
        viewBuyAlbum.setOnClickListener(null);
        viewBuyAlbum = null;
        viewBuyVip.setOnClickListener(null);
        viewBuyVip = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
