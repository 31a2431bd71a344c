/*
 * Static, stateless helpers: both getExtension forms share one string parser, checkExtension
 * builds on it, and format and resolvePath stand alone.
 */
package solvato;

import java.io.File;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * File name helpers: the extension of a file or path, the location of a resource folder, and a
 * byte count as readable size.
 */
public class FileExtensions {

    private static final Logger logger = Logger.getLogger(FileExtensions.class.getName());

    /**
     * Indexed by the number of divisions by 1024 in format; TB is the last entry, so larger counts
     * stay in TB.
     */
    private static final String[] SIZE_UNITS = { "B", "KB", "MB", "GB", "TB" };

    /**
     * The text after the last dot of the file's name, as written (no case change), or null when
     * the name has no dot or ends with it.
     */
    public static String getExtension(File file) {
        if (file == null) {
            return null;
        }
        return getExtension(file.getName());
    }

    /**
     * The text after the last dot of the path's last name, as written, or null when it has none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        // Both separators are checked so that Windows and Unix paths behave alike; the result is
        // -1 when the path has neither.
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        // A dot inside a directory name or a trailing dot gives null, e.g. "dir.v2/readme" (dot 3,
        // slash 6) or "song."; a leading dot counts, so ".bashrc" gives "bashrc".
        if (dot <= slash || dot >= path.length() - 1) {
            return null;
        }
        return path.substring(dot + 1);
    }

    /**
     * Whether the file name has an extension; a name without one is logged, since an image or
     * file is then looked up under a bare name.
     */
    public static boolean checkExtension(String fileName) {
        if (getExtension(fileName) == null) {
            logger.warning("File name without extension: " + fileName);
            return false;
        }
        return true;
    }

    /**
     * The location of a class path resource folder (e.g. "/res") as URL text, or the path itself
     * when the class path does not hold it.
     */
    public static String resolvePath(String resourcePath) {
        // A name without a leading slash is looked up relative to this class's package.
        URL url = FileExtensions.class.getResource(resourcePath);
        if (url == null) {
            return resourcePath;
        }
        return url.toExternalForm();
    }

    /**
     * The byte count in the largest unit that keeps it at least 1 (B, KB, MB, GB, TB, each 1024
     * of the one before), with the given number of decimals, e.g. 1536 with 1 gives "1.5 KB".
     */
    public static String format(long size, int decimals) {
        double value = size;
        int unit = 0;
        // Math.abs lets negative counts scale too; the unit bound stops at TB, so 2^50 bytes with
        // 1 decimal gives "1024.0 TB".
        while (Math.abs(value) >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes print as the whole number and ignore decimals, e.g. 512 gives "512 B".
        if (unit == 0) {
            return size + " " + SIZE_UNITS[0];
        }
        // Locale.US keeps "." as the decimal point whatever the default locale is; negative
        // decimals count as 0.
        return String.format(Locale.US, "%." + Math.max(0, decimals) + "f %s", value, SIZE_UNITS[unit]);
    }
}
