package com.alretia.english.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.UserSession;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.UserToken;
import com.alretia.english.mode.request.LoginUser;
import com.alretia.english.ui.EasyFragmentActivity;
import com.sytarix.base.BaseFragment;
import com.gallalio.commerce.R;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests do as a user: open screens the app's way, tap, wait for the server. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (server answers arrive from other threads). */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    static void waitForToast(int resId) {
        String text = RuntimeEnvironment.getApplication().getString(resId);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Opens the fragment the way the app opens its screens: EasyFragmentActivity.launch. */
    static EasyFragmentActivity open(Class<? extends BaseFragment> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EasyFragmentActivity.launch(host, screen);
        Intent intent = shadowOf(host).getNextStartedActivity();
        EasyFragmentActivity activity = Robolectric.buildActivity(EasyFragmentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen on top in the activity. */
    static Fragment top(EasyFragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.getId() == R.id.root_container && f.isVisible()) return f;
        }
        return null;
    }

    static <T extends Fragment> T top(EasyFragmentActivity activity, Class<T> type) {
        Fragment f = top(activity);
        assertEquals(type, f.getClass());
        return type.cast(f);
    }

    /** Logs in through the app's API and keeps the session as the login screen does. */
    static UserToken logIn(String mobile, String password) throws Exception {
        BaseResult<UserToken> r = ServiceFactory.createMainApi().login(new LoginUser(mobile, password)).execute().body();
        assertEquals(200, r.getStatus());
        UserSession.getInstance().saveToken(RuntimeEnvironment.getApplication(), r.getData().token);
        UserSession.getInstance().setUserInfo(r.getData().user);
        return r.getData();
    }
}
