// Stands in for the Aliyun VOD player SDK's download manager: it keeps what it is asked to prepare
// and downloads nothing.
package com.aliyun.vodplayer.downloader;

import android.content.Context;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

import java.util.ArrayList;
import java.util.List;

public class AliyunDownloadManager {
    private static final AliyunDownloadManager INSTANCE = new AliyunDownloadManager();
    public AliyunDownloadConfig config;
    public final List<AliyunPlayAuth> prepared = new ArrayList<>();

    public static AliyunDownloadManager getInstance(Context context) {
        return INSTANCE;
    }

    public static void enableNativeLog() {
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    public void prepareDownloadMedia(AliyunPlayAuth auth) {
        prepared.add(auth);
    }
}
