/*
 * Resolves a picked Uri to a readable file path, copying the data into the cache directory when no
 * usable path exists.
 */
package app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file or content Uri into a path on the file system.
 */
public class FileUtils {

    /**
     * file: Uris give their path; content: Uris the media store's path, or else a copy of their
     * data in the cache folder. Null when the Uri cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested. The cursor is closed by try-with-resources even when
        // reading throws.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            // no media store column: the data is copied below
        }
        // The stored path is used only if the file still exists there; otherwise the content is
        // copied.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        // getName keeps only the last part of the segment. Two picks with the same name overwrite
        // the same cache file.
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // The output file has already been created by this point, so a null stream leaves an
            // empty file in the cache.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream; with a non-empty buffer, 0 does not occur, so the
            // loop stops only at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
