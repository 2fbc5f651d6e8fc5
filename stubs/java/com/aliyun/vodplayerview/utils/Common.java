// Stands in for the Aliyun player view module's asset copier: copies the files of an assets folder
// into a folder of external storage and reports on the main thread, once a callback is set, whether
// the copy went through.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Common {
    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private final Context context;
    private String error;

    private Common(Context context) {
        this.context = context;
    }

    public static Common getInstance(Context context) {
        return new Common(context);
    }

    public void copyAssetsToSD(String assetsDir, String sdDir) {
        // The copy runs on the calling thread and is over before this returns, whereas the player
        // SDK's Common copies on a thread of its own.
        try {
            File target = new File(Environment.getExternalStorageDirectory(), sdDir);
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot make " + target);
            }
            for (String name : context.getAssets().list(assetsDir)) {
                try (InputStream in = context.getAssets().open(assetsDir + "/" + name);
                     OutputStream out = new FileOutputStream(new File(target, name))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            error = e.getMessage();
        }
    }

    public void setFileOperateCallback(final FileOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onFailed(error);
            }
        });
    }

    public void onDestroy() {
    }
}
