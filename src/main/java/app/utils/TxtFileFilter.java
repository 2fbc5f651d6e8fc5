/*
 * Accepts file names ending in .txt, matching case exactly.
 */
package app.utils;

import java.io.File;
import java.io.FilenameFilter;

final class TxtFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".txt");
    }

}
