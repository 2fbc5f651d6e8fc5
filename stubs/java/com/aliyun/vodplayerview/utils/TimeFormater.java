// Stands in for the Aliyun player view module's time formatter: ms as mm:ss.
package com.aliyun.vodplayerview.utils;

import java.util.Locale;

public class TimeFormater {
    public static String formatMs(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
