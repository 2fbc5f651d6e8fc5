/*
 * Three long values (an audio duration, a time and a video duration), each 0 until set; the class
 * fixes no unit for any of them and does no arithmetic on them.
 */
package com.gallalio.commerce.entities;

public class WeekEntity {

    public long audioDuration;
    public long time;
    public long videoDuration;

    public long getAudioDuration() {
        return audioDuration;
    }

    public long getTime() {
        return time;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }
}
