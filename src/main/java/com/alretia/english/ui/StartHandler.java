package com.alretia.english.ui;

import android.os.Handler;
import android.os.Message;

class StartHandler extends Handler {
    final StartActivity activity;

    StartHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 opens MainActivity and then finishes; message 2 only finishes the start
        // screen.
        switch (msg.what) {
            case 1:
                activity.startPage(MainActivity.class);
                // falls through: the start page is finished after opening the main page
            case 2:
                activity.finish();
                break;
        }
    }
}
