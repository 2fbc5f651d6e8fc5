/*
 * Test helpers that drive the app's screens under Robolectric. open builds an EasyFragmentActivity
 * from the intent that the app's own launch call makes. top and find pick the visible fragment on
 * top and its views, and click and type act on those views. Work posted to the main looper runs
 * only when a helper idles it, so click idles after each click and until keeps idling while it
 * polls. Server calls and timers answer on other threads, so logIn's callers, untilToast and
 * timerStartedBy wait through until, which fails the test after 15 seconds.
 */
package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.UserSession;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.UserToken;
import com.alretia.english.mode.request.LoginUser;
import com.alretia.english.ui.EasyFragmentActivity;
import com.gallalio.commerce.R;
import com.sytarix.base.BaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.view.View;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds; server calls answer on other threads. */
public final class Ui {
    private Ui() {
    }

    /**
     * Clicks and runs what the click posted, which includes ButterKnife's re-enabling of clicks:
     * left queued at a test's end, it would be lost and every later click ignored.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a fragment screen the way the app does: EasyFragmentActivity.launch(WithArgs). */
    public static EasyFragmentActivity open(Class<? extends BaseFragment> fragment, Bundle args) {
        // A plain Activity built through setup serves only as the context that the app's launch
        // call starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (args == null) {
            EasyFragmentActivity.launch(host, fragment);
        } else {
            EasyFragmentActivity.launchWithArgs(host, fragment, args);
        }
        // Robolectric records a started activity instead of creating it, so its intent, with
        // whatever launch put in it, is taken here and built into the real screen below.
        Intent intent = shadowOf(host).getNextStartedActivity();
        EasyFragmentActivity activity = Robolectric.buildActivity(EasyFragmentActivity.class, intent).setup().get();
        // Runs what creating the screen posted to the main looper, so the test sees it settled.
        idle();
        return activity;
    }

    /** The screen on top in the activity. */
    public static Fragment top(EasyFragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks from the end, where the most recently added fragments are, and takes the first
        // visible one in R.id.root_container; fragments in other containers are passed over, and
        // with none it returns null.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.getId() == R.id.root_container && f.isVisible()) return f;
        }
        return null;
    }

    public static <T extends Fragment> T top(EasyFragmentActivity activity, Class<T> type) {
        Fragment f = top(activity);
        // The class must match exactly, so a subclass of type fails here; a null top throws
        // NullPointerException on getClass rather than failing the assertion.
        assertEquals(type, f.getClass());
        return type.cast(f);
    }

    /** A view of the screen's top fragment (hidden fragments below share view ids). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            // Searches newest first and only in visible fragments whose view holds the id; when
            // none has it, the activity-wide lookup below may still return a hidden screen's view,
            // or null.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                View root = fragments.get(i).getView();
                if (fragments.get(i).isVisible() && root != null && root.findViewById(id) != null) {
                    // The cast is unchecked, so a T that does not match the view fails only where
                    // the caller uses the result.
                    return (T) root.findViewById(id);
                }
            }
        }
        return (T) activity.findViewById(id);
    }

    public static void click(Activity activity, int id) {
        click(find(activity, id));
    }

    /**
     * setText runs the field's text watchers at once, and nothing posted is idled here; a view
     * that is not an EditText throws ClassCastException.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) find(activity, id)).setText(text);
    }

    /** Logs in through the app's API and keeps the session as the login screen does. */
    public static UserToken logIn(String mobile, String password) {
        try {
            // execute runs the call on the test thread and waits for it; the status inside the
            // body, not the HTTP code, must be 200.
            BaseResult<UserToken> r = ServiceFactory.createMainApi().login(new LoginUser(mobile, password)).execute().body();
            assertEquals(200, r.getStatus());
            // The token is saved with the application context and the user is kept in the session,
            // so screens opened afterwards see a logged-in user.
            UserSession.getInstance().saveToken(RuntimeEnvironment.getApplication(), r.getData().token);
            UserSession.getInstance().setUserInfo(r.getData().user);
            return r.getData();
        } catch (IOException e) {
            // Turns a network failure into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    public static void untilToast(int resId) {
        // toast() gives null until a toast is shown, and calling equals on the resource text
        // handles that.
        until(() -> text(resId).equals(toast()));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    public static void until(BooleanSupplier condition) {
        // A wall-clock deadline of 15000 ms; with the 10 ms sleep below, the condition is polled
        // at most about 1500 times, and fewer when idling takes long.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles first, so callbacks that other threads posted to the main looper run before
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition met just as time
            // runs out still passes; the message carries the latest toast to show what the screen
            // reported.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached; last toast: " + toast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs an action and returns the java.util.Timer thread it started. */
    public static Thread timerStartedBy(Runnable action) {
        // Snapshots the live threads so that only a timer the action starts counts; a Timer thread
        // already running beforehand is ignored.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        action.run();
        Thread[] timer = new Thread[1];
        // A one-element array holds the match because a lambda cannot assign a local;
        // java.util.Timer names its threads "Timer-" plus a number. If several timers start,
        // whichever the stream meets first is returned, and finding none within 15 s fails the
        // test.
        until(() -> (timer[0] = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).findFirst().orElse(null)) != null);
        return timer[0];
    }
}
