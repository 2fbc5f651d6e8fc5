/*
 * Launch screen that shows the activity_launch layout and then hands off to the main page.
 * onCreate asks StartHandler to send message 1 after 2000 ms; StartHandler then opens MainActivity
 * and finishes this activity. onResume records the resume time and initialises ScreenSize for this
 * activity. The back key moves the task to the background, so the user cannot leave the splash
 * before the hand-off.
 */
package com.alretia.english.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.sytarix.base.BaseActivity;
import com.alretia.english.update.ScreenSize;
import com.gallalio.commerce.R;

public class StartActivity extends BaseActivity {

    /**
     * Read only by the zero-wait branch of scheduleNavigation.
     */
    private long resumeTime;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new StartHandler(this);

    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        prepare();
        scheduleNavigation(2000);
    }

    private void prepare() {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        ScreenSize.init(this);
    }

    /**
     * A positive wait delays message 1 by exactly that many milliseconds. With zero or less, the
     * message is sent at once if 2000 ms have passed since onResume. Otherwise the delay equals
     * the time already elapsed: resumed 500 ms ago gives a 500 ms delay.
     */
    private void scheduleNavigation(long wait) {
        if (wait > 0) {
            mHandler.sendEmptyMessageDelayed(1, wait);
        } else {
            long current = System.currentTimeMillis();
            if ((current - resumeTime) >= 2000) {
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessageDelayed(1, current - resumeTime);
            }
        }
    }
}
