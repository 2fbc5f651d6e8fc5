/*
 * Shows an event with its comments in a refreshable list and lets a logged-in user post a text
 * comment on it. loadData fetches the event info. For page 1 it rebuilds dataList as the event,
 * then the total comment count, then the comments, and EventDetailsAdapter renders this mixed
 * list. Posting goes through checkCanComment, which requires a login and either normal commenting
 * or VIP status. A successful post triggers onfresh. The screen also calls onfresh on each resume
 * after the first while a token is present. Clicks on the comment bar are routed through
 * onViewClicked by view id.
 */
package com.gallalio.commerce.uis.activities.event;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.application.App;
import com.gallalio.commerce.audio.AudioRecorderButton;
import com.gallalio.commerce.entities.CommentEntity;
import com.gallalio.commerce.entities.EventEntity;
import com.gallalio.commerce.entities.EventInfoEntity;
import com.gallalio.commerce.uis.activities.HtmlActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import app.shared.core.utils.AudioPlayer;
import app.shared.core.net.UserManager;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.app.main.ui.adapters.EventDetailsAdapter;
import shared.app.main.utils.RecordingUtils;
import app.shared.core.utils.KeyboardUtils;
import modules.app.core.utils.PriceUtils;

public class EventDetailsActivity extends BaseStateRefreshingLoadingActivity<Object> {

    @BindView(R.id.et_edit)
    public EditText etEdit;
    @BindView(R.id.ll_edit)
    public LinearLayout llEdit;
    @BindView(R.id.btn_switch_comment_input)
    public ImageView mImgSwitchCommentType;
    @BindView(R.id.btn_press_speak)
    public AudioRecorderButton mBtnPressToSpeak;
    @BindView(R.id.img_publish)
    public View mBtnPublish;
    @BindView(R.id.tv_publish)
    public View mTVPublish;

    /**
     * Null until page 1 loads. While it is null, both permission checks below return false.
     */
    public EventEntity event;

    //当前是否为语音输入模式
    public boolean commentAudioMode;

    public long eventId;
    /**
     * The first onResume only sets this flag; later resumes refresh the list when a token is
     * present.
     */
    public boolean hasResumed;
    /**
     * Blocks a second post while one is in flight; the two response callbacks are what clear it.
     */
    public boolean submitting;

    public KeyboardUtils keyboardHelper;

    //当前用户是否可以评论
    public final boolean isNormalCommentAllowed() {
        // A missing event counts as not allowed.
        return event != null && event.isAllowNormalComment();
    }

    //当前用户是否是VIP用户
    public final boolean isSelfVip() {
        return event != null && event.isSelfBeVip();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_details;
    }

    @Override
    public String getToolbarTitle() {
        eventId = getIntent().getLongExtra("value_1", 0);
        return "活动详情";
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases the keyboard helper before the base class tears down the activity.
        if (null != keyboardHelper)
            keyboardHelper.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (hasResumed) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken()))
                onfresh();
        } else
            hasResumed = true;
        super.onResume();
    }

    @Override
    public ListAdapter<Object> createAdapter() {
        return new EventDetailsAdapter(this, dataList);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        keyboardHelper = new KeyboardUtils(this);
        // Each time the soft keyboard appears, focus moves to the edit box and the hint is reset.
        keyboardHelper.setListener((shown, height) -> {
            if (shown) {
                etEdit.requestFocus();
                setEditHint();
            }
        });
        // The screen starts in text-input mode.
        switchCommentMode(false);
        // The callback passed here stops the shared AudioPlayer when it is playing.
        mBtnPressToSpeak.init(this, false, String.valueOf(eventId),
                () -> {
                    if (AudioPlayer.getInstance().isPlaying())
                        AudioPlayer.getInstance().stop();
                });
        // A long press starts recording only when commenting is allowed. It returns false in both
        // cases, so the long click is not reported as consumed.
        mBtnPressToSpeak.setOnLongClickListener(view -> {
            if (!checkCanComment())
                return false;
            mBtnPressToSpeak.startRecording();
            return false;
        });
        mBtnPressToSpeak.setFinishRecorderCallBack(new AudioRecorderButton.FinishRecorderCallBack() {
            @Override
            public void onRecordFinished(float audioSeconds, String filePath) {
            }
        });
    }

    /**
     * Not logged in opens the login screen. Logged in, but lacking both normal-comment permission
     * and VIP status, hides the keyboard and shows a toast. Only the remaining case returns true.
     */
    public final boolean checkCanComment() {
        if (!App.isLoggedIn()) {
            LoginActivity.start(this, true);
            return false;
        }
        if (!isNormalCommentAllowed() && !isSelfVip()) {
            KeyboardUtils.hide(this);
            showToast("非VIP用户暂时无法评论");
            return false;
        }
        return true;
    }

    /**
     * Applies the same gates as checkCanComment, with two differences: it also shows a "please log
     * in" toast, and it only hides the keyboard when the event hasn't loaded yet. Otherwise it
     * sets the hint and opens the keyboard on etEdit.
     */
    public final void openEditor() {
        if (!App.isLoggedIn()) {
            KeyboardUtils.hide(this);
            showToast("请先登录");
            LoginActivity.start(this, true);
            return;
        }
        if (event == null) {
            KeyboardUtils.hide(this);
            return;
        }
        if (!isNormalCommentAllowed() && !isSelfVip()) {
            KeyboardUtils.hide(this);
            showToast("非VIP用户暂时无法评论");
            return;
        }

        setEditHint();

        KeyboardUtils.show(etEdit, this);
    }

    public final void setEditHint() {
        etEdit.setHint("爱发言的人运气不会太差");
    }


    @OnClick({R.id.et_edit,
            R.id.btn_switch_comment_input,
            R.id.img_publish,
            R.id.tv_publish,
            R.id.pre_v_right
    })
    public void onViewClicked(View view) {
        // Rapid repeat clicks are ignored before the id is examined.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.et_edit:
                openEditor();
                break;
            case R.id.img_publish:
            case R.id.tv_publish:
                // Blank text gets a toast; any other text is sent as the comment.
                if (TextUtils.isEmpty(PriceUtils.getText(etEdit))) {
                    showToast("请先写点什么吧");
                } else {
                    submitComment(PriceUtils.getText(etEdit));
                }
                break;
            case R.id.btn_switch_comment_input:
                switchCommentMode(!commentAudioMode);
                break;
            case R.id.pre_v_right:
                onfresh();
                break;
        }
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, Object obj, int position) {
        super.onItemClick(v, holder, obj, position);
        // Item clicks are ignored while a refresh is running, when the list is about to be
        // rebuilt.
        if (isRefreshing()) return;
        if (obj instanceof EventEntity) {
            // Joining is refused with a toast when isAllowJoin is false; otherwise
            // EventJoinActivity opens with the event id under "value_1".
            if (v.getId() == R.id.tv_join) {  //点击跳转
                EventEntity eventEntity = (EventEntity) obj;
                if (!eventEntity.isAllowJoin()) {
                    showToast("您参加次数超过了限制");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", eventEntity.getEventId());
                openActivity(EventJoinActivity.class, bundle);
            }
            if (v.getId() == R.id.tv_jump_to_web) {
                HtmlActivity.start(this, "", ((EventEntity) obj).getWebLink());
            }
        }
    }

    /**
     * The permission check runs before the submitting flag is set, so a refused attempt never
     * locks posting. The flag and synchronized keyword together keep one request in flight.
     */
    public final synchronized void submitComment(final String comment) {
        if (!checkCanComment())
            return;
        if (submitting)
            return;
        submitting = true;
        // The loading dialog stays up until either callback hides it.
        showLoading(getString(R.string.wait));
        HttpClient.getInstance()
                .postComment(eventId, "EVENT", comment)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        EventDetailsActivity.this.showToast(apiError.getMessage());
                        EventDetailsActivity.this.hideLoading();
                        submitting = false;
                    }

                    @Override
                    public void onNext(String responseCode) {
                        EventDetailsActivity.this.showToast("发布成功");
                        // Clears the text, puts the cursor at 0, drops focus and hides the
                        // keyboard, then refreshes so the new comment shows.
                        etEdit.setText("");
                        etEdit.setSelection(etEdit.getText().length());
                        etEdit.clearFocus();
                        KeyboardUtils.hide(etEdit, EventDetailsActivity.this);
                        EventDetailsActivity.this.hideLoading();
                        EventDetailsActivity.this.onfresh();
                        submitting = false;
                    }
                });
    }

    public final void switchCommentMode(boolean isAudioMode) {
        // The mode flag is updated first, so the switch button toggles based on the requested
        // mode.
        commentAudioMode = isAudioMode;
        if (isAudioMode) {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The grant callback is empty, and the views switch right after this call without
            // waiting on it.
            checkPermissions(() -> {
            }, "语音评论功能需要调用录音和存储访问权限", permissions);

            RecordingUtils.prepare(this);
            mImgSwitchCommentType.setImageResource(R.drawable.ic_comment_edit);
            mBtnPressToSpeak.setVisibility(View.VISIBLE);
            // Audio mode hides the text box and the image publish button and shows the
            // press-to-speak button; text mode reverses this.
            etEdit.setVisibility(View.GONE);
            mBtnPublish.setVisibility(View.GONE);
        } else {
            mImgSwitchCommentType.setImageResource(R.drawable.ic_audio_input);
            mBtnPressToSpeak.setVisibility(View.GONE);
            etEdit.setVisibility(View.VISIBLE);
            mBtnPublish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData(int page) {
        HttpClient.getInstance()
                .getEventInfo(eventId, page)
                .compose(this.<EventInfoEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<EventInfoEntity>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        EventDetailsActivity.this.showToast(apiError.getMessage());
                        EventDetailsActivity.this.onLoadFinished(false, 100000);
                    }

                    @Override
                    public void onNext(EventInfoEntity eventInfoEntity) {
                        PageListEntity<CommentEntity> data = eventInfoEntity.getPageData();
                        // Missing page data throws ServerException 9001 out of onNext, and so does
                        // a missing event on page 1.
                        if (data == null)  //判断分页是否为空
                            throw new ServerException(9001, "返回参数异常");
                        // Page 1 rebuilds the list. For example, with 3 comments the list becomes
                        // [event, totalElements, c1, c2, c3]. Other pages only append their
                        // comments.
                        if (1 == page) {
                            event = eventInfoEntity.getEvent();
                            if (event == null)
                                throw new ServerException(9001, "返回参数异常");
                            dataList.clear();
                            dataList.add(event);
                            dataList.add(data.getTotalElements());
                        }
                        if (null != data.getContent())
                            dataList.addAll(data.getContent());
                        // The server's total page count is reported to the base class as this
                        // load's result.
                        EventDetailsActivity.this.onLoadFinished(true, data.getTotalPages());
                    }
                });
    }
}
