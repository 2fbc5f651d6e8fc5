/*
 * Installs one process-wide uncaught-exception handler that logs the crash through Logger, waits
 * 1.5 seconds, then ends the process with exit code 1. install stores the context and the previous
 * default handler before replacing it. The saved handler is called only when handleCrash returns
 * false, which happens only for a null throwable.
 */
package com.sytarix.app;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;

/**
 * Crash handler for XLApp, responsible for CrashLog and ExitApp.
 *
 */
public class CrashHandler implements UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();
    private Context context;
    private UncaughtExceptionHandler defaultHandler;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    /**
     * A second call saves the current default handler, by then this instance, and replaces the
     * stored context.
     */
    public static CrashHandler install(Context context) {
        instance.context = context;
        instance.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(instance);
        return instance;
    }

    private void logCrash(Throwable throwable) {
        Logger.e("App crashed!\n%s", throwable.getMessage());
        throwable.printStackTrace();
    }

    public boolean handleCrash(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        logCrash(throwable);
        Logger.e("App crash because of : %s", throwable.getMessage());
        Logger.e(throwable, "App crashed.");
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Exit is delayed by 1500 ms after logging; an interrupt only ends the wait early.
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.exit(1);
        }
    }
}
