/*
 * Holds the system vibrator service and runs one fixed 50 ms vibration per vibrate call.
 */
package app.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {

    Vibrator vibrator;

    public VibratorHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        vibrator.vibrate(50);
    }
}
