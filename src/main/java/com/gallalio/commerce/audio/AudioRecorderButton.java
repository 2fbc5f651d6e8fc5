/*
 * A hold-to-talk button that records audio while it is long-pressed and hands the finished file to
 * a callback. init must run first: it builds the dialog controller and file recorder and installs
 * the long-click listener, whose startRecording call asks the recorder to prepare. The prepared
 * callback posts MSG_START_RECORDING, which shows the dialog and starts a timer thread that posts
 * a tick every 100 ms. Touch moves switch between the recording and cancel states by finger
 * position. Release ends in finishRecording, which keeps, discards or rejects the take and then
 * resets the shared state.
 */
package com.gallalio.commerce.audio;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.leo.afbaselibrary.uis.activities.BaseActivity;

import dev.tools.audio.base.AudioFileRecorder;
import dev.tools.audio.base.RecordDialogController;

public class AudioRecorderButton extends AppCompatButton
{
    /**
     * 空闲状态
     */
    private static final int RECORDER_STATE_FREE = 1;
    /**
     * 录音中状态
     */
    private static final int RECORDER_STATE_RECORDING = 2;
    /**
     * 录音取消状态
     */
    private static final int RECORDER_STATE_CANCEL_RECORDING = 3;
    /**
     * 最短录音时间（秒）
     */
    private static final float MIN_RECORD_TIME = 0.6f;
    /**
     * 开始录音
     */
    private static final int MSG_START_RECORDING = 0x110;
    /**
     * 计时
     */
    private static final int MSG_TIME_RUNNING = 0x111;
    /**
     * 录音时间过短
     */
    private static final int MSG_TIME_TOO_SHORT = 0x112;
    /**
     * 已录制的时间
     */
    public volatile float recordTime;
    /**
     * 录音状态
     */
    public volatile boolean recording = false;
    public boolean longPressStarted;//是否已通过长按开始录音
    /**
     * 录音按钮的状态
     */
    public int recordState = RECORDER_STATE_FREE;
    /**
     * Shows the recording, cancel and too-short feedback, and reports the elapsed seconds used for
     * the 15-second cut-off.
     */
    public RecordDialogController recordDialog;
    public FinishRecorderCallBack finishCallback;
    /**
     * Created in init; prepare, release and cancel are called on it, and its prepared callback is
     * what actually starts the timer.
     */
    public AudioFileRecorder fileRecorder;
    public String fileName;
    public RecordStateListener recordStateListener;

    public AudioRecorderButton(Context context)
    {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Runs on its own thread while recording is true; each pass sleeps 100 ms, adds 0.1 to
     * recordTime and posts a tick, so after one second recordTime is about 1.0.
     */
    public Runnable timerRunnable = new Runnable()
    {//计时器线程
        @Override
        public void run()
        {
            while (recording)
            {
                try
                {
                    Thread.sleep(100);
                    recordTime += 0.1f;
                    uiHandler.sendEmptyMessage(MSG_TIME_RUNNING);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the view;
     * the timer thread only posts messages here and never touches the dialog itself.
     */
    public Handler uiHandler = new Handler()
    {//UI处理handler
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_START_RECORDING://开始录音
                    recordDialog.showRecordingDialog();
                    recordTime = 0; // the last tick of the previous timer may land after reset()
                    recording = true;
                    // recording is set first, otherwise the loop condition would fail at once and
                    // no ticks would be posted.
                    new Thread(timerRunnable).start();
                    break;
                case MSG_TIME_RUNNING://计时器
                    // Recording stops by itself once the record dialog reports more than 15 seconds; a
                    // later ACTION_UP then sees longPressStarted cleared and only resets.
                    if (recordDialog.getRecordSeconds() > 15)
                    {
                        finishRecording();
                    }
                    break;
                case MSG_TIME_TOO_SHORT:// 时间过短
                    // Posted one second after showTooShort, so the too-short message stays visible
                    // before the dialog closes.
                    recordDialog.dismissDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int x = 0, y = 0;
        int action = event.getAction();
        x = (int) event.getX();
        y = (int) event.getY();

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // Only the text changes here; setRecordState shows the recording view in the
                // dialog only once recording is true, which needs the long press and the
                // recorder's prepared callback.
                setRecordState(RECORDER_STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Before recording starts, moves do not change the state, so sliding off the
                // button while waiting for the long press has no effect.
                if (recording)
                {
                    if (isOutside(x, y))
                    {
                        setRecordState(RECORDER_STATE_CANCEL_RECORDING);
                    } else
                    {
                        setRecordState(RECORDER_STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // longPressStarted is set only by the long-click handler, so a tap released before
                // the long press only resets the button.
                if (!longPressStarted)
                {
                    reset();
                    return super.onTouchEvent(event);
                }
                finishRecording();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setFinishRecorderCallBack(FinishRecorderCallBack finishCallback)
    {
        this.finishCallback = finishCallback;
    }

    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l)
    {
        super.setOnLongClickListener(l);
    }

    public void setRecordStateListener(RecordStateListener recordStateListener)
    {
        this.recordStateListener = recordStateListener;
    }

    public final void reset()
    {
        recording = false;
        recordTime = 0;
        longPressStarted = false;
        setRecordState(RECORDER_STATE_FREE);
    }

    /**
     * Recording itself begins only when fileRecorder reports it is prepared, so longPressStarted
     * can be true while recording is still false.
     */
    public void startRecording()
    {
        if (recordStateListener != null)
        {
            recordStateListener.onRecordStart();
        }
        longPressStarted = true;
        fileRecorder.prepare();
    }

    public final void finishRecording()
    {
        // Without a long press nothing was prepared, so there is nothing to cancel or release.
        if (!longPressStarted)
        {
            reset();
            return;
        }
        // Covers both a release before the prepared callback (recording still false) and a short
        // take; for example, releasing after four ticks gives recordTime 0.4, below 0.6, so the
        // file is cancelled and the dialog closes a second later.
        if (!recording || recordTime < MIN_RECORD_TIME)
        {
            recordDialog.showTooShort();
            fileRecorder.cancel();
            uiHandler.sendEmptyMessageDelayed(MSG_TIME_TOO_SHORT, 1000);
        } else if (recordState == RECORDER_STATE_RECORDING)
        {//正常录制结束
            // The path is read from fileRecorder and passed again to the callback together with
            // recordTime.
            recordDialog.dismissDialog(fileRecorder.getCurrentFilePath());
            fileRecorder.release();
            if (finishCallback != null)
            {
                finishCallback.onRecordFinished(recordTime, fileRecorder.getCurrentFilePath());
            }

        } else if (recordState == RECORDER_STATE_CANCEL_RECORDING)
        {
            // The finger was outside on release, so the take is dropped and no callback is made.
            recordDialog.dismissDialog();
            fileRecorder.cancel();
        }
        // Runs after every branch, so recording goes false here and the timer thread leaves its
        // loop after its current pass.
        reset();
    }

    public final boolean isOutside(int x, int y)
    {
        // Horizontal bounds are the button itself, while vertical ones get 50 px of slack: with
        // height 100, y = 140 is still inside, but y = -60 or 151 is outside.
        return x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50;
    }

    public final void setRecordState(int state)
    {
        // Repeated MOVE events report the same state, so this check keeps the text and dialog from
        // being refreshed on every move.
        if (recordState != state)
        {
            recordState = state;
            switch (recordState)
            {
                case RECORDER_STATE_RECORDING:
                    setText("松开停止");
                    if (recording)
                    {
                        recordDialog.showRecording();
                    }
                    break;
                case RECORDER_STATE_FREE:
                    setText("按住说话");
                    break;
                case RECORDER_STATE_CANCEL_RECORDING:
                    recordDialog.showWantToCancel();
                    setText("松开取消");
                    break;
            }
        }
    }

    /**
     * Must run before the first long press; recordDialog and fileRecorder are used without null
     * checks.
     */
    public void init(BaseActivity activity, boolean blockActivity, String fileName, RecordStateListener recordStateListener)
    {
        this.fileName = fileName;
        this.recordStateListener = recordStateListener;
        recordDialog = new RecordDialogController(activity, blockActivity, this.fileName);
        fileRecorder = AudioFileRecorder.getInstance(Environment.getExternalStorageDirectory() + "/demo_cache/audioc");
        fileRecorder.setOnPreparedListener(new AudioFileRecorder.OnPreparedListener()
        {
            @Override
            public void onPrepared()
            {
                uiHandler.sendEmptyMessage(MSG_START_RECORDING);
            }
        });
        // Returns false, so the long press is reported as not handled.
        setOnLongClickListener(view -> {
            startRecording();
            return false;
        });
    }

    public interface FinishRecorderCallBack
    {
        void onRecordFinished(float recordTime, String outFilePath);
    }

    public interface RecordStateListener
    {
        void onRecordStart();
    }

}
