// Stands in for the Aliyun VOD player SDK's log (com.alivc.player.VcPlayerLog): to logcat.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
