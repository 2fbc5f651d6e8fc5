// Stands in for the Aliyun VOD player SDK's play credential (video id, play auth, quality, title).
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    public String vid, playAuth, quality, title;
    public int encrypted;

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public void setVid(String vid) {
            auth.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            auth.playAuth = playAuth;
        }

        public void setIsEncripted(int encrypted) {
            auth.encrypted = encrypted;
        }

        public void setQuality(String quality) {
            auth.quality = quality;
        }

        public void setTitle(String title) {
            auth.title = title;
        }

        public AliyunPlayAuth build() {
            return auth;
        }
    }
}
