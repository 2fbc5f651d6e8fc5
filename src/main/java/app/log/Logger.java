/*
 * Forwards every static call to the orhanobut Logger, with arguments unchanged. The error variants
 * map to Logger.e, info to Logger.i and warn to Logger.w. The debug, log and d methods all map to
 * Logger.d, so they are interchangeable aliases that differ only in name.
 */
package app.log;

/**
 * The app's static log facade. It hands every call on to the orhanobut Logger, whose adapter
 * BaseAppApplication installs.
 */
public class Logger {

    public static void error(String message, Object... args) {
        com.orhanobut.logger.Logger.e(message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        com.orhanobut.logger.Logger.e(throwable, message, args);
    }

    public static void info(String message) {
        com.orhanobut.logger.Logger.i(message);
    }

    public static void warn(String message) {
        com.orhanobut.logger.Logger.w(message);
    }

    public static void debug(Object object) {
        com.orhanobut.logger.Logger.d(object);
    }

    public static void debug(String message, Object... args) {
        com.orhanobut.logger.Logger.d(message, args);
    }

    public static void log(Object object) {
        com.orhanobut.logger.Logger.d(object);
    }

    public static void log(String message, Object... args) {
        com.orhanobut.logger.Logger.d(message, args);
    }

    public static void d(String message) {
        com.orhanobut.logger.Logger.d(message);
    }
}
