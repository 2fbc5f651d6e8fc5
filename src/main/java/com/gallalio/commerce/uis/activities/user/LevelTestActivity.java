/*
 * Runs a paged level test. Questions for the level type passed in the intent are decoded and
 * parsed off the main thread, then shown one per page in a horizontal pager. They are graded on
 * the device when the next button is pressed on the last page. Paging events from the layout
 * manager and from the idle scroll listener both lead to playVideoAt and updateTitle, and a page
 * release tears playback down, so one video player is current at a time. Adapter and player
 * callbacks reach the activity through weak references. On submit, the summed score is mapped to a
 * level, sent to the server, written into the cached user, and shown in a dialog that finishes the
 * activity when dismissed.
 */
package com.gallalio.commerce.uis.activities.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.LevelEntity;
import com.gallalio.commerce.entities.QuestionEntity;
import com.gallalio.commerce.entities.UserEntity;
import com.gallalio.commerce.uis.dialogs.TestSuccessDialog;
import com.gallalio.commerce.uis.widgets.PagerLayoutManager;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import shared.base.lib.utils.AppNavigator;
import common.media.image.loader.ImageLoader;
import common.base.core.util.ImageRequestFactory;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import app.log.Logger;
import common.app.core.constants.LevelType;
import modules.app.core.data.PreferenceUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.app.common.ui.adapters.QuestionAdapter;
import app.shared.core.utils.AudioPlayer;
import shared.app.common.utils.DataDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The base class supplies recyclerView, dataList, swipeRefreshLayout and titleView, which every
 * method here reads, and it drives the load cycle that calls loadData.
 */
public class LevelTestActivity extends BaseStateRefreshingLoadingActivity<QuestionEntity> {

    /**
     * Assigned only in getToolbarTitle. It selects both the question set in loadData and the
     * grading table in calculateLevel; a value matching neither level type makes calculateLevel
     * return 0.
     */
    public String levelType;
    /**
     * Page last handed to playVideoAt by the scroll listener. It starts at -1, which matches no
     * position, so the first idle position found always counts as new.
     */
    public int currentPosition = -1;
    /**
     * Player found inside the current page's item view by playVideoAt. It is paused and restarted
     * with the activity, and set to null on page release and on destroy.
     */
    public NiceVideoPlayer mNiceVideoPlayer;
    public TxVideoPlayerController controller;

    /**
     * Milliseconds of the last accepted submit, used for the 600 ms debounce in submitAnswers.
     */
    public long lastSubmitTime;
    /**
     * Milliseconds of the last first back press, used for the 2000 ms double-press exit.
     */
    public long lastBackPressTime;

    /**
     * Kept in a field so the same instance registered with AudioPlayer in initView can be removed
     * in onDestroy.
     */
    public EmptyPlaybackListener playbackListener;

    /**
     * Once scrolling settles, takes the first fully visible page and, only if it differs from
     * currentPosition, plays its video and updates the title. While a page is only partly visible
     * the position is -1 and nothing happens.
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) LevelTestActivity.this.recyclerView.getLayoutManager();
                final int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && currentPosition != position) {
                    currentPosition = position;
                    // currentPosition is already updated at this point, so if the view is not laid
                    // out yet that page is not retried until a different page is selected.
                    final View view = layoutManager.findViewByPosition(currentPosition);
                    if (view != null) {
                        playVideoAt(currentPosition, view);
                        updateTitle(currentPosition);
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        // Marks the window secure, which keeps its content out of screenshots and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_level_test;
    }

    @Override
    public String getToolbarTitle() {
        // The only place levelType is read from the intent.
        levelType = getIntent().getStringExtra("value_1");
        return "Level Test";
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Pull-to-refresh is off, so a swipe cannot reload the question list and replace the
        // recorded answers.
        swipeRefreshLayout.setEnabled(false);

        // Created once and reused, so the object later removed in onDestroy is the same one added
        // here.
        if (playbackListener == null) {
            playbackListener = new EmptyPlaybackListener(this);
        }
        // Both calls act on the process-wide AudioPlayer singleton, which outlives this activity;
        // that is why the callback is removed again in onDestroy.
        AudioPlayer.getInstance().addCallback(playbackListener);
        AudioPlayer.getInstance().init();
    }

    @Override
    public void initRecyclerView() {
        // Adds the scroll listener on top of the base setup. autoRefresh is not reached, because
        // isAutoRefresh returns false.
        recyclerView.setLayoutManager(setupLayoutManager());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(setupAdapter());
        recyclerView.addOnScrollListener(onScrollListener);
        if (isAutoRefresh()) {
            autoRefresh();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // onInitComplete plays the first laid-out page and sets the title, and onPageRelease stops
        // playback for a page leaving the screen. Page changes are picked up by the idle scroll
        // listener rather than onPageSelected.
        final PagerLayoutManager pagerLayoutManager = new PagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {
                // Uses the first fully visible position directly; currentPosition is not updated
                // on this path.
                playVideoAt(findFirstVisiblePosition(), itemView);
                updateTitle(findFirstVisiblePosition());
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                // UNUSED
            }

            @Override
            public void onPageRelease(boolean isScrollsDown, int position, View itemView) {
                releasePlayer(itemView);
            }
        });
        return pagerLayoutManager;
    }

    /**
     * The cast requires PagerLayoutManager to be a LinearLayoutManager. The result is -1 while no
     * page is fully visible.
     */
    public final int findFirstVisiblePosition() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public ListAdapter<QuestionEntity> createAdapter() {
        // The adapter gets the same dataList instance that scrollToNext and submitAnswers read
        // answers from.
        final QuestionAdapter adapter = new QuestionAdapter(this, dataList);
        adapter.setListener(new LevelTestActivity.AdapterCallback(this));
        return adapter;
    }

    @Override
    public void loadData(int page) {
        // The page argument is ignored: the whole question set for levelType is loaded at once,
        // decoded by DataDecoder and parsed as a list on an io thread. Results arrive on the main
        // thread, and the subscription is bound to the activity lifecycle.
        Observable.just(LevelType.getQuestions(levelType))
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String data) {
                        return DataDecoder.decode(data);
                    }
                })
                .map(new Func1<String, List<QuestionEntity>>() {
                    @Override
                    public List<QuestionEntity> call(String s) {
                        // The anonymous TypeReference subclass keeps the List<QuestionEntity>
                        // element type, so fastjson builds QuestionEntity objects.
                        return JSON.parseObject(s, new TypeReference<List<QuestionEntity>>() {
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<QuestionEntity>>bindToLifecycle())
                .subscribe(new ResponseObserver<List<QuestionEntity>>() {

                    @Override
                    public void onNext(List<QuestionEntity> questions) {
                        // A null or empty list raises a ServerException with code 9001 instead of
                        // showing an empty test.
                        if (questions == null || questions.size() < 1) {
                            throw new ServerException(9001, "没有获取到题目");
                        } else {
                            // Replaces the list rather than appending, and resets the title to
                            // question 1 of N before onLoadFinished is called.
                            dataList.clear();
                            dataList.addAll(questions);
                            updateTitle(0);
                            onLoadFinished(true, 1);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        onLoadFinished(false, 1);
                    }
                });
    }

    /**
     * Moves back one page when previous is between 0 and size-2; on the first page previous is -1
     * and nothing happens.
     */
    public final void scrollToPrevious() {
        final int previous = findFirstVisiblePosition() - 1;
        if (previous >= 0 && previous < dataList.size() - 1) {
            recyclerView.smoothScrollToPosition(previous);
        }
    }

    /**
     * Refuses to leave an unanswered page, submits on the last page, and otherwise scrolls one
     * page on. With 5 questions, answered index 4 calls submitAnswers and index 2 scrolls to 3.
     * With no fully visible page (-1) and a non-empty list, the answered check is skipped,
     * position becomes 0, and the > 0 test stops the scroll.
     */
    public final void scrollToNext() {
        int position = findFirstVisiblePosition();
        if (position >= 0 && position < dataList.size() && !isQuestionAnswered(dataList.get(position))) {
            showToast("本题目还没有完成");
            return;
        }
        if (position == dataList.size() - 1) {
            submitAnswers();
        } else {
            position += 1;
            if (position > 0 && position < dataList.size()) {
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Option questions count as answered once any answer is recorded. Other types also need
     * getAnswers to differ, ignoring case, from getCacheAnswers. String.valueOf turns null into
     * "null", so two nulls compare equal and the question stays unanswered.
     */
    public final boolean isQuestionAnswered(QuestionEntity question) {
        if (TextUtils.equals("option", question.getQuestiontype())) {
            return !TextUtils.isEmpty(question.getResultAnwser());
        } else {
            return !TextUtils.isEmpty(question.getResultAnwser()) && !TextUtils.equals(
                    String.valueOf(question.getAnswers()).toLowerCase(),
                    String.valueOf(question.getCacheAnswers()).toLowerCase());
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player manager consumes the back press, nothing else happens. Otherwise
        // exiting needs two presses within 2000 ms: a press at 0 shows a toast, a press at 1500
        // exits, and a press at 2500 would only show the toast again.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        final long nowTime = System.currentTimeMillis();
        if (nowTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            showToast("再次点击退出测试");
            lastBackPressTime = nowTime;
        }
    }

    @Override
    public RecyclerView.Adapter wrapWithAnimation(RecyclerView.Adapter adapter) {
        // Returns the adapter unwrapped, so pages get no animation wrapper.
        return adapter;
    }

    public boolean isAutoRefresh() {
        // false keeps initRecyclerView from calling autoRefresh.
        return false;
    }

    /**
     * Ignores a call within 600 ms of the last accepted one, such as a second tap at 400 ms.
     * lastSubmitTime is updated even when the submit later stops because questions are unanswered.
     */
    public final void submitAnswers() {
        final long nowTime = System.currentTimeMillis();
        if (nowTime - lastSubmitTime < 600) {
            return;
        }
        lastSubmitTime = nowTime;

        // Parallel lists with one entry per question, in page order, used only for the debug log.
        final List<String> rightAnswers = new ArrayList<>();
        final List<String> rightScores = new ArrayList<>();
        final List<String> userAnswers = new ArrayList<>();
        final List<String> userScores = new ArrayList<>();

        int score = 0;
        boolean isFullQuestion = true;
        // Every question is scored even after an unanswered one is found. A question earns its
        // full getScore() only when isAnswerCorrect holds, otherwise 0. For example, scores 10, 20
        // and 30 with the second one wrong give a score of 40.
        for (QuestionEntity question : dataList) {
            rightAnswers.add(question.getAnswer());
            rightScores.add(String.valueOf(question.getScore()));
            userAnswers.add(question.getResultAnwser());

            if (!isQuestionAnswered(question)) {
                isFullQuestion = false;
            }

            if (isAnswerCorrect(question)) {
                score += question.getScore();
                userScores.add(String.valueOf(question.getScore()));
            } else {
                userScores.add(String.valueOf(0));
            }
        }

        // An incomplete test is rejected after the loop, before any level is computed or sent.
        if (!isFullQuestion) {
            showToast("请完成所有题目");
            return;
        }

        // 0 means levelType matched neither known type; a known type always yields at least 1.
        final long level = calculateLevel(levelType, score);
        if (level <= 0) {
            showToast("计算测试结果出错");
            return;
        }
        Logger.debug("right answers --> %s\nright scores  --> %s\nuser  answers --> %s\nuser  scores  --> %s\ntest  result  --> score=%s level=%s",
                rightAnswers, rightScores, userAnswers, userScores, score, level);

        // The loading indicator is hidden on both the success and the failure path below.
        showLoading(getString(R.string.wait));
        HttpClient.getInstance().submitLevel(level).compose(this.<String>bindToLifecycle()).subscribe(new ResponseObserver<String>() {
            @Override
            public void onNext(String s) {
                // The cached user gets the new level id, reusing its LevelEntity or creating one.
                // Without a cached user this step is skipped, but the dialog still shows.
                UserEntity userEntity = PreferenceUtils.getUser();
                if (userEntity != null) {
                    LevelEntity levelEntity = userEntity.getLevel() != null ? userEntity.getLevel() : new LevelEntity();
                    levelEntity.setLevelId(level);
                    userEntity.setLevel(levelEntity);

                    PreferenceUtils.saveUser(userEntity);
                }
                hideLoading();
                showSuccessDialog(level);
            }

            @Override
            public void onFailure(ApiError error) {
                showToast(error.getMessage());
                hideLoading();
            }
        });
    }

    /**
     * Inclusive thresholds. Primary: 86 and up gives 3, 51 to 85 gives 2, below 51 gives 1.
     * Intermediate: 91 and up gives 5, 81 to 90 gives 4, 41 to 80 gives 3, below 41 gives 2. Any
     * other type gives 0. For example, intermediate with 85 returns 4.
     */
    public final long calculateLevel(String levelType, int score) {
        if (TextUtils.equals(LevelType.PRIMARY.getValue(), levelType)) {
            if (score >= 86) {
                return 3;
            } else if (score >= 51) {
                return 2;
            } else {
                return 1;
            }
        } else if (TextUtils.equals(LevelType.INTERMEDIATE.getValue(), levelType)) {
            if (score >= 91) {
                return 5;
            } else if (score >= 81) {
                return 4;
            } else if (score >= 41) {
                return 3;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    /**
     * Confirm navigates through AppNavigator. Any dismissal, including a back-press cancel,
     * finishes this activity unless it is already finishing; a touch outside does not cancel.
     */
    public final void showSuccessDialog(long level) {
        TestSuccessDialog dialog = new TestSuccessDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new TestSuccessDialog.TestSuccessDialogListener() {
            @Override
            public void onConfirm() {
                AppNavigator.navigate();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        dialog.showLevel(level);
    }

    /**
     * Case-insensitive exact match between the recorded and the correct answer, using the default
     * locale. A null on either side counts as wrong.
     */
    public final boolean isAnswerCorrect(QuestionEntity question) {
        return question.getResultAnwser() != null
                && question.getAnswer() != null
                && TextUtils.equals(question.getResultAnwser().toLowerCase(), question.getAnswer().toLowerCase());
    }

    public final void updateTitle(int position) {
        if (titleView != null) {
            // The counter is 1-based: position 2 of 7 questions reads (3/7).
            titleView.setText(String.format("Level Test（%s/%s）", position + 1, dataList.size()));
        }
    }

    /**
     * The parameter shadows the currentPosition field, which is left unchanged here, and it must
     * be a valid index into dataList. A page without a video is skipped and mNiceVideoPlayer keeps
     * its old value. Otherwise a new controller is built on each call, the video location also
     * loads into the controller's image view, and the player is made current before setUp gets the
     * resolved URL.
     */
    public final void playVideoAt(int currentPosition, View itemView) {
        if (itemView != null && !TextUtils.isEmpty(dataList.get(currentPosition).getVideo())) {
            mNiceVideoPlayer = itemView.findViewById(R.id.nvp_item_videoplayer);

            controller = new TxVideoPlayerController(this);
            controller.setOnPlayStateChangeListener(new PlayStateListener(LevelTestActivity.this));
            mNiceVideoPlayer.setPlayerType(222);
            mNiceVideoPlayer.setController(controller);

            ImageLoader.load(this, dataList.get(currentPosition).getVideo(), true, true, controller.imageView());

            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(mNiceVideoPlayer);
            mNiceVideoPlayer.setUp(ImageRequestFactory.getInstance().resolveUrl(this, dataList.get(currentPosition).getVideo()), null);
        }
    }

    /**
     * Releases whatever player the manager holds and stops AudioPlayer, then drops the reference
     * so onPause and onResume skip it.
     */
    public final void releasePlayer(View itemView) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        AudioPlayer.getInstance().stop();
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer = null;
        }
    }

    /**
     * Stops AudioPlayer for play states 1, 2 and 3, reported through PlayStateListener; any other
     * state leaves it running.
     */
    public final void stopPlaybackOnState(int state) {
        if (state == 1 || state == 2 || state == 3) {
            AudioPlayer.getInstance().stop();
        }
    }

    @Override
    public void onPause() {
        // Pauses the current page's video along with the activity.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the video kept in mNiceVideoPlayer when the activity returns.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.restart();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Releases the manager's current player every time the activity stops, not only when it is
        // destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer = null;
        }

        // Removing the callback detaches this activity's listener from the AudioPlayer singleton,
        // which would otherwise keep it, and through it the activity, reachable.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().removeCallback(playbackListener);

        super.onDestroy();
    }

    /**
     * Relays the adapter's next, previous and message events through a WeakReference, and does
     * nothing once the reference has been cleared.
     */
    public class AdapterCallback implements QuestionAdapter.OnQuestionListener {

        public WeakReference<LevelTestActivity> activityRef;

        public AdapterCallback(LevelTestActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNextClick() {
            LevelTestActivity activity = activityRef.get();
            if (activity != null) {
                activity.scrollToNext();
            }
        }

        @Override
        public void onPreviousClick() {
            LevelTestActivity activity = activityRef.get();
            if (activity != null) {
                activity.scrollToPrevious();
            }
        }

        /**
         * The message is passed on as an audio location, which showErrorMessage plays after
         * suspending video.
         */
        @Override
        public void onMessage(String message) {
            LevelTestActivity activity = activityRef.get();
            if (activity != null) {
                activity.showErrorMessage(message);
            }
        }
    }

    /**
     * Forwards video play-state changes to stopPlaybackOnState through a WeakReference.
     */
    public class PlayStateListener implements TxVideoPlayerController.OnPlayStateChangeListener {

        public WeakReference<LevelTestActivity> activityRef;

        public PlayStateListener(LevelTestActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            LevelTestActivity activity = activityRef.get();
            if (activity != null) {
                activity.stopPlaybackOnState(playState);
            }
        }
    }

    /**
     * Every callback method is empty, so AudioPlayer events have no effect on the activity.
     */
    public class EmptyPlaybackListener implements AudioPlayer.PlayerCallback {

        public EmptyPlaybackListener(LevelTestActivity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void onStarted() {}

        @Override
        public void onDuration(int durationMs) {}

        @Override
        public void onPaused() {}

        @Override
        public void onBufferProgress(int percent) {}

        @Override
        public void onTrackingClear() {}

        @Override
        public void onError(String message) {}

        @Override
        public void onCompletion() {}
    }

    /**
     * Plays the message as audio: suspends the current video, resolves the message into a URL
     * through ImageRequestFactory, and passes it to AudioPlayer.
     */
    public final void showErrorMessage(String message) {
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        AudioPlayer.getInstance().play(ImageRequestFactory.getInstance().resolveUrl(LevelTestActivity.this, message));
    }
}
