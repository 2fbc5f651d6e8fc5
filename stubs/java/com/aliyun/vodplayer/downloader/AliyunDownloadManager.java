// Stands in for the Aliyun VOD player SDK's download manager: it downloads nothing.
package com.aliyun.vodplayer.downloader;

import android.content.Context;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

public class AliyunDownloadManager {
    private static final AliyunDownloadManager INSTANCE = new AliyunDownloadManager();

    public static AliyunDownloadManager getInstance(Context context) {
        return INSTANCE;
    }

    public static void enableNativeLog() {
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
    }

    public void prepareDownloadMedia(AliyunPlayAuth auth) {
    }
}
