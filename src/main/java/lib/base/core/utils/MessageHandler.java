/*
 * Main-looper Handler that holds its fragment only weakly, so pending messages do not keep a
 * closed fragment alive. Messages that arrive after the fragment was collected or detached are
 * dropped.
 */
package lib.base.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import common.base.core.ui.fragment.BaseFragment;

/** Hands its messages, on the main thread, to the fragment's handleMessage while it lives. */
public class MessageHandler extends Handler {
    public final WeakReference<BaseFragment> fragment;

    public MessageHandler(BaseFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseFragment f = fragment.get();
        if (f != null && f.isAdded()) {
            f.handleMessage(msg);
        }
    }
}
