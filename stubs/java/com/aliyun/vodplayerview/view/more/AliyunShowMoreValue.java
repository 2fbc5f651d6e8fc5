// Stands in for the Aliyun player view module's values shown in the "more" panel.
package com.aliyun.vodplayerview.view.more;

public class AliyunShowMoreValue {
    public float speed;
    public int volume, screenBrightness;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
