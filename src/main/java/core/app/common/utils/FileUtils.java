/*
 * Measures and removes files and folders recursively, and formats byte counts for display.
 */
package core.app.common.utils;

import java.io.File;
import java.util.Locale;

/** Sizes and deletes files and folders. */
public class FileUtils {
    private static final FileUtils INSTANCE = new FileUtils();

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    /** Deletes what the folder holds, and the folder itself when deleteSelf. */
    public void delete(String path, boolean deleteSelf) {
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getPath(), true);
            }
        }
        // A plain file is always deleted, while a folder's own entry stays unless deleteSelf, so
        // delete(path, false) empties a folder but keeps it.
        if (deleteSelf || file.isFile()) {
            file.delete();
        }
    }

    /** The bytes a file or folder holds; 0 for null or a missing one. */
    public long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // Null, as for a plain file, means its own length is the size.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /** For example 1572864 gives "1.50MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until below 1024 or at GB, so 5368709120 gives "5.00GB" and larger sizes
        // stay in GB, such as "2048.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
