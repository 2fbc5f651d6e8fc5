/*
 * Update dialog that downloads a new APK and installs it. The constructor inflates
 * dialog_download, binds mProgressBar, and builds a non-cancelable dialog. Its single button only
 * dismisses the dialog, so the download keeps running in the background. show displays the dialog
 * and starts FileDownloader with a DownloadProgressListener that holds this dialog. installApk
 * opens the system installer for a downloaded file. If that fails, it tells the user and opens the
 * download page in a browser.
 */
package com.alretia.english.ui.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.utils.download.FileDownloader;

import com.orhanobut.logger.Logger;

import com.sytarix.app.BaseAppApplication;
import com.sytarix.base.BaseActivity;
import com.alretia.english.app.AppConfig;
import com.gallalio.commerce.R;

import java.io.File;

public class BaseDownloadDialog {

    @BindView(R.id.progressBar)
    protected ProgressBar mProgressBar;

    AlertDialog dialog;
    private String url;
    private final BaseActivity activity;

    public BaseDownloadDialog(BaseActivity context, String downloadUrl, boolean force) {
        activity = context;
        url = downloadUrl;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_title_update);
        builder.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        ButterKnife.bind(this, view);
        builder.setView(view);

        builder.setPositiveButton(R.string.download_background, (dialogInterface, which) -> {
            dialogInterface.dismiss();
        });

        dialog = builder.create();
    }

    final void installApk(String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, AppConfig.fileProviderAuthority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.d("Install fail, error:" + e.getMessage());
            BaseAppApplication.getInstance().showToast("文件安装失败，请从系统浏览器下载安装。");
            // The browser opens AppConfig's download page, not the url this dialog was given.
            openInBrowser();
            e.printStackTrace();
        }
    }

    final void openInBrowser() {
        Uri webUrl = Uri.parse(AppConfig.getDownloadUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, webUrl);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDownload() {
        // The file name and folder arguments are read by FileDownloader. Progress and completion
        // reach this dialog through the listener.
        FileDownloader.getInstance().download(url, "XLEnglish.apk", "Download", new DownloadProgressListener(this));
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            // Every call to show starts a new download, so it should be called once per dialog.
            startDownload();
        }
    }
}
