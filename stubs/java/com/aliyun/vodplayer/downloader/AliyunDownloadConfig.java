// Stands in for the Aliyun VOD player SDK's download settings; it only holds them.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    public String secretImagePath, downloadDir;
    public int maxNums;

    public void setSecretImagePath(String path) {
        secretImagePath = path;
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }
}
