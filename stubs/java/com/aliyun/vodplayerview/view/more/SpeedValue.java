// Stands in for the Aliyun player view module's play speeds.
package com.aliyun.vodplayerview.view.more;

public enum SpeedValue {
    One(1f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2f);

    public final float speed;

    SpeedValue(float speed) {
        this.speed = speed;
    }
}
