/*
 * Runs each download on a new thread and streams the HTTP response body into a file under
 * AppConfig's external app path. Progress, success and failure are posted to the main thread
 * through one Handler, so listeners may touch views. Any failure deletes the partial file before
 * onFailed is posted.
 */
package app.utils.download;

import android.os.Handler;
import android.os.Looper;

import app.log.Logger;

import com.sytarix.app.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP into a folder of the app's storage folder. The download runs on its
 * own thread; the listener hears about it on the main thread.
 */
public class FileDownloader {
    /**
     * Created lazily under the class lock, so concurrent first calls still share one client and
     * handler.
     */
    private static FileDownloader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Saves url as dirName/fileName under the app's storage folder, replacing an older file.
     */
    public void download(String url, String fileName, String dirName, DownloadListener listener) {
        new Thread(() -> {
            File dir = new File(AppConfig.getAppExternalPath(), dirName);
            File file = new File(dir, fileName);
            try {
                // The result is ignored. If the folder cannot be made, opening the file throws and
                // the failure path runs.
                dir.mkdirs();
                save(url, file, listener);
                // Posted only after save() returns, by which time the output stream is closed and
                // the file is complete.
                mainHandler.post(() -> listener.onFinished(file.getAbsolutePath()));
            } catch (Exception e) {
                Logger.error("Download failed: " + e);
                // Removes a partly written file, so a failed download never leaves a truncated
                // copy at that path.
                file.delete();
                mainHandler.post(listener::onFailed);
            }
        }, "file-download").start();
    }

    private void save(String url, File file, DownloadListener listener) throws Exception {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body is turned into an exception, so it takes the same
            // failure path as an I/O error.
            if (!response.isSuccessful() || body == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            // OkHttp reports -1 when the length is unknown, which disables progress reports below.
            long total = body.contentLength();
            long done = 0;
            int percent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Without a length there is no percentage to report.
                    if (total > 0 && done * 100 / total > percent) {
                        percent = (int) (done * 100 / total);
                        // A final copy for the lambda, because percent keeps changing while the
                        // posted runnable waits.
                        int progress = percent;
                        mainHandler.post(() -> listener.onProgress(progress));
                    }
                }
            }
        }
    }

    /**
     * Download outcome, called on the main thread.
     */
    public interface DownloadListener {
        void onFailed();

        /** Percent done, 0 to 100. */
        void onProgress(int percent);

        /** The absolute path of the saved file. */
        void onFinished(String path);
    }
}
