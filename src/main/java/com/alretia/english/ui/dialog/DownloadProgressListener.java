/*
 * Reports a file download's progress and outcome to a BaseDownloadDialog by writing straight to
 * its progress bar and its inner dialog. Percentages go directly to the bar. A failure closes the
 * dialog, shows a toast and falls back to the dialog's browser opener. A finished download hands
 * its path to the installer and then closes the dialog.
 */
package com.alretia.english.ui.dialog;

import app.utils.download.FileDownloader;

import com.sytarix.app.BaseAppApplication;

class DownloadProgressListener implements FileDownloader.DownloadListener {
  final BaseDownloadDialog dialog;

    DownloadProgressListener(BaseDownloadDialog dialog) {
        this.dialog = dialog;
    }

  // download failed
  @Override
  public void onFailed() {
        // The inner dialog may be null or already hidden, so it is dismissed only while it is
        // showing.
        if (this.dialog.dialog != null && this.dialog.dialog.isShowing()) {
            this.dialog.dialog.dismiss();
        }
        BaseAppApplication.getInstance().showToast("下载失败");
        // 下载失败了就浏览器打开
        this.dialog.openInBrowser();
  }

  // download progress
  @Override
  public void onProgress(int percent) {
        this.dialog.mProgressBar.setProgress(percent);
  }

  // download finished, receives the downloaded file
  @Override
  public void onFinished(String path) {
        // The path is passed on exactly as the downloader reports it, and installation is
        // requested before the dialog closes.
        this.dialog.installApk(path);
        if (this.dialog.dialog != null && this.dialog.dialog.isShowing()) {
            this.dialog.dialog.dismiss();
        }
  }
}
