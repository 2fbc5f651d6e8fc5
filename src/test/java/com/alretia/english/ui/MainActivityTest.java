/*
 * Exercises the main screen against a local stub server that is reset before each test, so replies
 * start out the same every time. Tests build MainActivity with Robolectric and wait through
 * Ui.until for the views the network fills. For timed behaviour, such as the drawer slide and the
 * banner auto-scroll, they step the main looper by hand. The avatar tests walk the pick-then-crop
 * intent chain by feeding results back through the shadow activity. One writes the cropped file
 * itself; the other deletes it to force the failure path.
 */
package com.alretia.english.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alretia.english.app.UserSession;
import com.gallalio.commerce.Steps;
import com.sytarix.view.CircleImageView;
import com.sytarix.view.LoadingDialogFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;
import com.gallalio.commerce.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // start() is reused across tests, while reset() clears whatever the previous test left on
        // the server.
        StubServer.start().reset();
    }

    @Test
    public void tabsSwitchAndDrawerClosesOnBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Events", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.text)).getText().toString());
        // Tab 2 is the events tab, and selecting it must move the ViewPager to the same index.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Ui.click(activity.findViewById(R.id.drawer_icon));
        // The drawer opens with an animation, so isDrawerOpen stays false until the slide has been
        // stepped through.
        animate(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        activity.onBackPressed();
        animate(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // With the drawer open, back only closes the drawer and does not finish the activity.
        assertFalse(activity.isFinishing());
        // On start the activity asks for at least one permission.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);
        // a shape with no size of its own can be the drawer's head
        ((CircleImageView) activity.findViewById(R.id.user_head)).setImageDrawable(new GradientDrawable());
    }

    /** Runs the drawer's slide: Robolectric draws no frames, so it is stepped here. */
    private static void animate(DrawerLayout drawer) {
        // Sixty steps of 16 ms give about one second of looper time, which is past the slide.
        // computeScroll must be called on each step because no draw pass runs it.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void homeShowsBannersEventsAndTheAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banners = activity.findViewById(R.id.banner_container);
        RecyclerView events = activity.findViewById(R.id.recycler_event);
        // Banners and events load on background threads, so the test polls until the banner box is
        // visible and two events are listed.
        Ui.until(() -> banners.getVisibility() == View.VISIBLE && events.getAdapter().getItemCount() == 2);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.banner_pager)).getAdapter().getCount());
        assertEquals("Reading", ((TextView) activity.findViewById(R.id.banner_name)).getText().toString());

        // the ad opens its link in the web screen
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The ad arrives as a dialog once loading is done; clicking its image starts the web
        // screen with the ad's link.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.img_ad));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:1707/"));
    }

    @Test
    public void bannersStopScrollingWhileTheScreenIsAway() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.banner_pager);
        // Timing only starts once all three banner pages exist, since the auto-scroll has nothing
        // to move before then.
        Ui.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        controller.pause();
        // Seven seconds pass while the screen is paused and the page is still 0, so the scroll
        // timer must not run while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(0, pager.getCurrentItem());
        controller.resume();
        // After resume, four seconds move exactly one page. That places the scroll interval above
        // two seconds and at most four.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void shopFallsBackToTheWebPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop click can start intents that have no component. The loop skips them, and the
        // first explicit intent must be the web screen.
        Ui.click(activity, R.id.image_shop);
        Intent web = shadowOf(activity).getNextStartedActivity();
        while (web.getComponent() == null) {
            web = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void changeTheAvatar() throws Exception {
        // A session is needed because the final check reads the session's user info.
        Ui.logIn("13800138003", "pass5678");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
        Ui.click(activity, R.id.user_head);
        // Item 0 of the avatar dialog is the choice that starts ACTION_PICK, as the next check
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the result to onActivityResult with the request code of the pick
        // intent. The app answers by starting a crop.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output file in the "output" extra, and the test creates that
        // file as if a cropper had written it.
        Uri output = crop.getParcelableExtra("output");
        File cropped = new File(output.getPath());
        cropped.getParentFile().mkdirs(); // the path is fixed once per process; tests get new folders
        // A 20×20 JPEG is enough for the app to read and upload.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        Ui.until(() -> Ui.text(R.string.change_avatar_success).equals(Ui.toast()));
        // The new avatar url must point into the stub server's image path, which proves the upload
        // reached the server.
        assertTrue(UserSession.getInstance().getUserInfo().avatar.startsWith("http://127.0.0.1:1707/images/avatar-"));
    }

    @Test
    public void anAvatarCropThatCannotBeReadClosesTheLoadingDialog() {
        Ui.logIn("13800138003", "pass5678");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
        Ui.click(activity, R.id.user_head);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // Deleting the output file makes the app's read of the crop fail, which sends it down the
        // failure path.
        new File(((Uri) crop.getParcelableExtra("output")).getPath()).delete();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        Steps.forMillis(1000); // the dialog stays up at least 500 ms of real time
        assertEquals(Ui.text(R.string.change_avatar_failed), Ui.toast());
        // Every fragment is checked, because the loading dialog is a fragment that stays in the
        // manager while it is added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof LoadingDialogFragment && f.isAdded());
        }
    }
}
