/*
 * Shared helpers for the commerce tests. until, forMillis and step run the main looper in 10 ms
 * slices of real time, so work posted from network or timer threads can finish; dialog and
 * toastAfter build on until. main and logIn are entry points: both call enableClicks first, then
 * build a real activity through Robolectric, and logIn blocks until the login screen finishes.
 * fromWeChat sends a WeChat response through the SDK's own sender and captures the intent it
 * starts.
 */
package com.gallalio.commerce;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the commerce tests share: waiting for work on other threads, and logging in. */
public final class Steps {

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void until(BooleanSupplier done) {
        // Wall-clock deadline: each pass checks done, then runs one step, so a condition that
        // never holds fails after 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            step();
        }
    }

    /** Runs the main looper for ms of real time. */
    public static void forMillis(long ms) {
        // Unlike until, this runs for the whole time even when nothing is pending. forMillis(50)
        // makes about five passes, since each step sleeps 10 ms.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Waits for a showing dialog of this class that the activity owns. */
    public static <T extends Dialog> T dialog(Activity owner, Class<T> type) {
        // One-element array, because the lambda can only capture effectively final locals; it
        // carries the match out of until.
        Object[] found = new Object[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                // A dialog's context may wrap the activity in ContextWrapper layers, so these are
                // peeled until the owner or a non-wrapper is reached.
                while (c instanceof ContextWrapper && c != owner) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                // When several showing dialogs match, the last in the shown list is kept.
                if (type.isInstance(d) && d.isShowing() && c == owner) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Advances the looper's clock with real time, so delayed posts run when due. */
    static void step() {
        // idleFor moves the looper clock 10 ms ahead and runs what came due. The real sleep then
        // gives background threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * ButterKnife drops clicks until the main looper has run the re-enable it posts after each
     * click, and that flag is static: a test that ended right after a click would leave the next
     * test's first click dropped. The tests' entry steps turn it back on.
     */
    static void enableClicks() {
        try {
            // The field is static, so setBoolean takes null as its target. A missing field is
            // rethrown as IllegalStateException.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen, for a user who allowed the storage permissions it asks for at start. */
    public static MainActivity main() {
        return main(null);
    }

    /**
     * Permissions are granted before the activity is built, so its start-up request finds them
     * already allowed. setup() takes the activity to a resumed, visible state.
     */
    public static MainActivity main(Intent launch) {
        enableClicks();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** The text of the next toast that action leads to. */
    public static String toastAfter(Runnable action) {
        // Counts toasts before the action, so only a toast shown after it ends the wait. The
        // latest toast's text is returned, which is not the first if several appeared.
        int shown = ShadowToast.shownToastCount();
        action.run();
        until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in on the login screen, as opened with "value_1" true, and waits until it closes. */
    public static void logIn(String mobile, String password) {
        enableClicks();
        Intent intent = new Intent().putExtra("value_1", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // Fails after 10 s if the login never completes and the screen never starts finishing.
        until(login::isFinishing);
    }

    /** WeChat's answer as WeChat sends it: the intent that opens the app's wxapi entry (its class name). */
    public static Intent fromWeChat(Context context, String entry, BaseResp answer) {
        // Targets the app's own package and its wxapi class: entry E gives <package>.wxapi.E. The
        // answer is written into the bundle, and send starts that activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = context.getPackageName() + ".wxapi." + entry;
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        MMessageActV2.send(context, args);
        // Robolectric records the start instead of launching it, so the intent is taken back from
        // the application's shadow and the token extra is added to it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
