package com.gallalio.commerce;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on other threads (server calls, timers, images) while running the main looper. */
public final class Idle {

    /** Until done holds; fails after 10 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            step();
        }
    }

    /** For ms of real time. */
    public static void forMillis(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    static void step() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
