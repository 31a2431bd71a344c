/*
 * Writes text to files for error logging. A shared instance is made on the first getInstance call,
 * and logLoadError appends each failed track's path with its error code to loading_errors.txt in
 * the configured log directory.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ErrorLogWriter {

    private static ErrorLogWriter instance;
    private FileWriter writer;
    private SystemPreferences preferences;
    private Logger logger;

    public ErrorLogWriter() {
        this.logger = Logger.getLogger(this.getClass().getName());
        preferences = SystemPreferences.getInstance();
    }

    public static ErrorLogWriter getInstance() {
        if (instance == null) {
            instance = new ErrorLogWriter();
        }
        return instance;
    }

    public void logLoadError(Track track, long errorCode) {
        String targetFile = SystemPreferences.getInstance().getLogfilesDirectory() + File.separator + "loading_errors.txt";
        // The entry is written exactly as given, with no line break added between entries.
        writeToFile(track.getPath() + " (Error-Code:" + errorCode + ")", targetFile, true);
    }

    /**
     * Returns true only when the stream opened and the text was printed and flushed; with append
     * false, the file is overwritten. The finally block closes the stream on every path.
     */
    public boolean writeToFile(String content, String filePath, boolean append) {
        boolean result = false;
        PrintStream str = null;
        try {
            str = new PrintStream(new FileOutputStream(filePath, append));
            str.print(content);
            str.flush();
            result = true;

        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);

        } catch (IndexOutOfBoundsException e) {
            logger.log(Level.WARNING, "", e);

        } finally {
            if (str != null) {
                str.close();
            }
        }
        return result;
    }
}
