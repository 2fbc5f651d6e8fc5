/*
 * Formats a millisecond time as hour, minute, second and millisecond in the device's default time
 * zone, creating a new formatter on every call.
 */
package app.shared.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps for the player's step log. */
public class LogUtils {
    public static String getTimestamp() {
        return getTimestamp(System.currentTimeMillis());
    }

    public static String getTimestamp(long time) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date(time));
    }
}
