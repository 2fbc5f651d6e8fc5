/*
 * Compares a VersionInfo with the installed version code. It shows an UpdateDialog when the
 * version is newer or the check is manual, and queues the download only when the user picks update
 * on a newer version. Each getInstance call makes a new helper that holds the application context.
 */
package com.leo.afbaselibrary.utils.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.AppVersionUtils;

/**
 * The update check: offers a newer published version in an UpdateDialog and, on "立即更新",
 * downloads its package with the system download manager, whose finished notification installs
 * it.
 */
public class DownloadApkUtil {
    public final Context context;

    DownloadApkUtil(Context context) {
        // Only the application context is kept, so the helper holds no activity after the dialog
        // closes.
        this.context = context.getApplicationContext();
    }

    public static DownloadApkUtil getInstance(Context context) {
        return new DownloadApkUtil(context);
    }

    /**
     * True when info is newer than the installed version; the dialog then offers it. A manual
     * check (the user asked) also says when the installed version is the latest.
     */
    public boolean isDownloadNewVersion(BaseActivity activity, final VersionInfo info, boolean manual) {
        // The code string is parsed, e.g. "12" against an installed 11 gives true; a non-numeric
        // code throws NumberFormatException.
        final boolean newer = Integer.parseInt(info.getVersionCode()) > AppVersionUtils.getVersionCode(context);
        if (newer || manual) {
            UpdateDialog dialog = new UpdateDialog(activity);
            dialog.setOnBtnClickListener(new UpdateDialog.onBtnClickListener() {
                @Override
                public void onUpdateClick() {
                    // A manual check with nothing newer still shows the dialog, but its update
                    // button does nothing.
                    if (newer) {
                        download(info);
                    }
                }

                @Override
                public void onCancelClick() {
                }
            });
            // The last argument is true when no newer version exists.
            dialog.show(activity, info, !newer);
        }
        return newer;
    }

    public long download(VersionInfo info) {
        // The file is saved in this app's external files Downloads folder as "update-" plus the
        // version code, e.g. update-12.apk, and the notification stays visible once the download
        // completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getUrl()))
                .setTitle("V" + info.getVersionName())
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update-" + info.getVersionCode() + ".apk");
        // Returns the download manager's id for the queued request; the transfer itself runs in
        // the system service.
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
