/*
 * Sends debug and error messages to logcat. When enabled is true, it also appends them to a
 * timestamped UTF-8 text file under the app's external flog directory. Loading the class creates
 * that directory and deletes .txt files older than 48 hours from it and from the CrashLog
 * directory. writeLine creates the file and writer lazily, recreates them when the file is gone or
 * mounted is set, and flushes after each line. The writer, the file and the counters are static
 * state shared by every caller.
 */
package app.utils;

import android.util.Log;

import com.sytarix.app.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

    /**
     * Setting this from outside forces the next write to start a new log file. writeLine clears it
     * once that file has been created.
     */
    public static boolean mounted = false;

    /**
     * SimpleDateFormat keeps internal state while formatting, so it is only used through the
     * synchronized currentTimestamp.
     */
    private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd-HHmmssSSS");

    /**
     * Off by default. Until it is set to true, messages go to logcat only.
     */
    public static boolean enabled = false;

    private static PrintWriter writer = null;

    private static int unflushed = 0;
    private static int totalWritten = 0;

    private static File log_dir = new File(AppConfig.getAppExternalPath() + "/flog");

    private static File logFile = null;

    static  {
        // Runs once, when the class is initialised, so stale logs are purged only at that point.
        if (!log_dir.exists()) {
            log_dir.mkdirs();
        }
        cleanOldLogs(log_dir.getAbsolutePath());
        cleanOldLogs(AppConfig.getAppExternalPath() + "/CrashLog");
    }

    private static void cleanOldLogs(String dirName) {
        File logDir = new File(dirName);
        if (logDir.isDirectory()) {
            final File[] candidates = logDir.listFiles(new TxtFileFilter());
            if (null != candidates) {
                for (final File file : candidates) {
                    // 48 hours is 172,800,000 ms. A file last modified 49 hours ago (176,400,000
                    // ms) is deleted, while one from 47 hours ago is kept.
                    if (System.currentTimeMillis() - file.lastModified() > 48 * 60 * 60 * 1000) {
                        try {
                            // During class initialisation enabled is still false, so this message
                            // and the error below reach logcat only.
                            debug("FLog", "delete log file:" + file.getName());
                            file.delete();
                        }
                        catch (final SecurityException e) {
                            error("FLog", "delete log file failed! :" + file.getName());
                            e.printStackTrace();
                            e.printStackTrace(writer);
                        }
                    }
                }
            }
        }
    }

	public static void debug(String tag, String message) {

        Log.d(tag, message);

        writeLine("D", tag, message);
    }

    /**
     * Stack traces go to the file only when a writer is already open. This call never opens one
     * and does not check enabled.
     */
    public static void logThrowable(Throwable e) {

        e.printStackTrace();

        if (null != writer) {
            e.printStackTrace(writer);
        }
    }


    /**
     * Closes the current writer and creates a new timestamped log file.
     *
     * @return true if the log file exists or could be created
     */
    private static boolean createLogFile() {

        // The old writer is closed before it is replaced, so its file handle is released. writer
        // is left null so that writeLine opens a new one on its next call.
        if (null != writer) {
            writer.close();
        }
        writer = null;

        String logFilePath = buildLogPath();
        Log.i("FLog", "logFilePath = " + logFilePath);

        logFile = ensureFile(logFilePath);
        return null != logFile;
    }

    /**
     * An existing file is returned as is. Otherwise the parent directories and an empty file are
     * created. Returns null for a null or empty path, or when creation fails or throws.
     */
    private synchronized static File ensureFile(final String path) {

        if (null == path || path.length() == 0) {
            return null;
        }

        File file = new File(path);

        if (file.exists()) {
            Log.d("FLog", "Log file exist:" + path);
            return file;
        }

        try {

            final File parentFile = file.getParentFile();
            if (null != parentFile) {
                parentFile.mkdirs();
            }

            Log.d("FLog", "Create log file:" + path);

            if (file.createNewFile()) {
                return file;
            } else {
                Log.e("FLog", "Create log file failed!");
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String buildLogPath() {
        // The millisecond timestamp keeps names distinct. Two files built within the same
        // millisecond would share a name, and ensureFile would then return the existing file.
        return log_dir.getAbsolutePath() + "/CHiQLog_" + currentTimestamp() + ".txt";
    }

    public static void error(String tag, String message) {

        Log.e(tag, message);

        writeLine("E", tag, message);
    }

    private synchronized static String currentTimestamp() {
        return timestampFormat.format(new Date());
    }

    private static void writeLine(String level, String tag, String message) {

        if (!enabled) {
            return ;
        }

        try {

            //check the file is alive
            if (null == logFile || !logFile.exists() || mounted) {
                // Reached on the first write, after the file has been deleted, or when mounted is
                // set. If recreation fails the line is dropped, and the next call tries again.
                Log.w("FLog", "Log file lost, usually deleted manually, create a new one. flagMounted = " + mounted);
                if (createLogFile()) {
                    mounted = false;
                } else {
                    Log.w("FLog", "Log file lost, create new log file failed!");
                    return ;
                }
            }

            // A null writer here means the file was just created or an earlier open failed. If
            // opening fails now, the line is skipped and opening is retried on the next call.
            if (writer == null) {
                try {
                    writer = new PrintWriter(logFile, "UTF-8");

                } catch (final UnsupportedEncodingException e) {
                    Log.e("FLog", "Create FOSW failed, UnsupportedEncodingException:" + e.getMessage());
                    e.printStackTrace();
                } catch (final FileNotFoundException e) {
                    Log.e("FLog", "Create FOSW failed, FileNotFoundException:" + e.getMessage());
                    e.printStackTrace();
                }
            }

            if (null != writer) {
                writer.write(currentTimestamp() + " " + level + ":" + tag + ":"
                        + message + "\r\n");
                unflushed ++;
                totalWritten ++;
            }

            // With a threshold of one, every written line is flushed at once, so little buffered
            // output is lost if the process dies.
            if (unflushed >= 1) {
                writer.flush();
                unflushed = 0;
            }
        } catch (final Exception e) {
            // Every failure is printed and swallowed, so logging never throws into its caller.
            e.printStackTrace();
        }
    }
}
