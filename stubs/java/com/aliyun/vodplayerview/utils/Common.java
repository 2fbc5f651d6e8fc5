// Stands in for the Aliyun player view module's asset copier (the download secret image): it copies
// nothing and reports success on the main thread once a callback is set.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Common {
    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    public static Common getInstance(Context context) {
        return new Common();
    }

    public void copyAssetsToSD(String assetsDir, String sdDir) {
    }

    public void setFileOperateCallback(final FileOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void onDestroy() {
    }
}
