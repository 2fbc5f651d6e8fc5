/*
 * Covers the about page, the share sheet and the update download dialog against the stub server.
 * setUp resets the server and uses reflection to clear the static externalPath of the library's
 * AppConfig. The app's external folder is then worked out again inside this test's data folder,
 * which is where the test later looks for the download. The update tests first fetch the release
 * record from the server. They then open BaseDownloadDialog on its url and wait for the install or
 * browser intent the dialog starts when the download ends.
 */
package com.alretia.english.ui.fragment;

import static testing.Ui.click;
import static testing.Ui.idle;
import static testing.Ui.open;
import static testing.Ui.until;
import static testing.Ui.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.AppConfig;
import com.alretia.english.mode.ClientUpdateInfo;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.dialog.BaseDownloadDialog;
import com.alretia.english.ui.dialog.ShareOptionDialog;
import com.gallalio.commerce.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutShareUpdateTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The stub server instance is kept in a field so tests can reach it after setUp.
        server = StubServer.start();
        server.reset();
        // The app folder is worked out once per process; each test here has its own data folder.
        ReflectionHelpers.setStaticField(com.sytarix.app.AppConfig.class, "externalPath", null);
    }

    /** About shows the version; the Weibo and WeChat rows copy their ids and say so. */
    @Test
    public void aboutCopiesWeiboAndWechatIds() {
        EasyFragmentActivity activity = open(AboutFragment.class, null);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Each row copies its id to the primary clip and shows an alert with a hint. The first
        // alert is dismissed before the second row is clicked.
        click(activity.findViewById(R.id.layout_weibo));
        assertEquals(activity.getString(R.string.weibo_name), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.weibo_copy_hint), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        click(activity.findViewById(R.id.layout_weixin));
        assertEquals(activity.getString(R.string.weixin_id), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.weixin_copy_hint), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** With no share client installed the sheet offers Weibo, SMS and More. */
    @Test
    public void shareToWeiboSmsAndMore() {
        // A plain Activity is enough to host the sheet, which shows the sheet works without any
        // app screen behind it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = showShareSheet(activity);
        // Child views are counted, so the grid must already be laid out; showShareSheet idles the
        // looper for that.
        assertEquals(3, grid.getChildCount());
        assertEquals(activity.getString(R.string.sns_name_weibo), ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText());
        assertEquals(activity.getString(R.string.sns_name_sms), ((TextView) grid.getChildAt(1).findViewById(R.id.name)).getText());
        assertEquals(activity.getString(R.string.sns_name_more), ((TextView) grid.getChildAt(2).findViewById(R.id.name)).getText());

        // Weibo goes through JShare, which has no client to share with.
        click(grid.getChildAt(0));
        untilToast(R.string.share_failed);
        // A failed share closes the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Each choice is made on a freshly shown sheet.
        click(showShareSheet(activity).getChildAt(1));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS intent carries no number, only the share text in the sms_body extra.
        assertEquals(Uri.parse("smsto:"), sms.getData());
        assertEquals(activity.getString(R.string.share_content), sms.getStringExtra("sms_body"));

        click(showShareSheet(activity).getChildAt(2));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, so that inner intent is the
        // one checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The update dialog downloads the release the server names, then asks to install it. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        // The API call runs synchronously on the test thread to learn which url the server offers,
        // so the test does not fix that url itself.
        ClientUpdateInfo release = ServiceFactory.createMainApi().getClientVersion().execute().body().getData();
        EasyFragmentActivity activity = open(AboutFragment.class, null);
        BaseDownloadDialog update = new BaseDownloadDialog(activity, release.url, false);
        update.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The download runs off the main thread. peekNextStartedActivity polls without taking the
        // intent, and the next line then takes it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is shared through a content uri, so the installer needs the read grant.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // By the time install is asked for, the progress bar is full and the dialog is closed.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        assertFalse(dialog.isShowing());
        // The dialog saves the file as Download/XLEnglish.apk under the app's external path, and
        // setUp has made that path this test's own.
        File apk = new File(com.sytarix.app.AppConfig.getAppExternalPath(), "Download/XLEnglish.apk");
        assertTrue(apk.length() > 0);
        // The data must be the FileProvider uri for that file with the app's authority.
        assertEquals(FileProvider.getUriForFile(activity, AppConfig.fileProviderAuthority, apk), install.getData());
    }

    /** A failed download closes the dialog, says so and opens the download page in a browser. */
    @Test
    public void failedUpdateOpensDownloadPage() throws Exception {
        ClientUpdateInfo release = ServiceFactory.createMainApi().getClientVersion().execute().body().getData();
        EasyFragmentActivity activity = open(AboutFragment.class, null);
        // The url is changed to a file the stub server does not have, so the download fails.
        new BaseDownloadDialog(activity, release.url.replace("XLEnglish.apk", "Missing.apk"), false).show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // On failure the dialog opens the download page from AppConfig in a browser.
        assertEquals(Uri.parse(AppConfig.getDownloadUrl()), browser.getData());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /**
     * Shows a new sheet, idles so its RecyclerView lays out the items, and returns the grid from
     * the latest dialog.
     */
    private static RecyclerView showShareSheet(Activity activity) {
        new ShareOptionDialog(activity).show();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler_share_item);
    }
}
