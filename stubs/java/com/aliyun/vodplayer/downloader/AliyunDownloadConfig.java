// Stands in for the Aliyun VOD player SDK's download settings; the stand-in manager downloads
// nothing, so they are not kept.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    public void setSecretImagePath(String path) {
    }

    public void setDownloadDir(String dir) {
    }

    public void setMaxNums(int maxNums) {
    }
}
