/*
 * Decides whether the installed product is the audio or the video edition and records the result
 * in umed.ini in the working directory. main passes the installer path given as the first argument
 * to the constructor, which keeps only its file name. run() matches that name against
 * videoEditionPattern and saves the result as "ed=<number>". readEdition and isVideoEdition read
 * the same file back as a Properties file and fall back to the audio edition when it is missing or
 * unreadable.
 */
package com.solvato.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.UIManager;

import org.apache.commons.io.FileUtils;

import solvato.FileCopier;

public class SolvaToEditionChecker {
    /**
     * A case-insensitive match on the whole name: "setup-VE-win.exe" or "app-video-x" is video,
     * but "setup-VE.exe" is not, because a hyphen must follow VE or video.
     */
    public final String videoEditionPattern = "(?i).*-(VE|video)-.*";
    private String installerName;
    public static final int EDITION_AUDIO = 0;
    public static final int EDITION_VIDEO = 1;
    private static final String umedFileName = "umed.ini";
    /**
     * Resolved on first use and cached, so every static method works on the same File object.
     */
    private static File umFile = null;
    private static Logger logger = Logger.getLogger(SolvaToEditionChecker.class.getName());
    public static final String editionKey = "ed";

    public int detectEdition() {
        // With no installer name, the edition is audio.
        if (installerName == null)
            return EDITION_AUDIO;

        logger.info(String.format("Installer-Name: %s", installerName));
        boolean videoEdition = Pattern.compile(videoEditionPattern).matcher(installerName).matches();

        if (videoEdition) {
            logger.info("ed=VE");
            return EDITION_VIDEO;
        }
        logger.info("ed=AE");
        return EDITION_AUDIO;
    }

    public static boolean umFileExists() {
        return getUmFile().exists();
    }

    public static void deleteUmFile() {
        FileUtils.deleteQuietly(getUmFile());
    }
    public static boolean isVideoEdition() {
        return readEdition() == EDITION_VIDEO;
    }

    private static File getUmFile() {
        if (umFile == null)
            umFile = new File(umedFileName).getAbsoluteFile();
        return umFile;
    }

    public static int readEdition() {
        int edition = EDITION_AUDIO;

        Properties props = new Properties();
        FileReader fileReader = null;
        File f = getUmFile();

        // A missing file leaves the audio default in place.
        if (f != null && f.exists()) {
            try {
                fileReader = new FileReader(f);
            } catch (FileNotFoundException e) {
                logger.log(Level.WARNING, "", e);
            }
            if (fileReader != null) {
                try {
                    props.load(fileReader);
                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                }

                try {
                    // The reader is closed after loading even if the load failed, since that
                    // exception is caught above.
                    fileReader.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                }
                // A missing key reads "0" (audio); a non-numeric value such as "x" throws, is
                // logged at INFO and leaves audio. Any other integer, such as 5, is returned as
                // is, and isVideoEdition then reports false.
                String propString = props.getProperty(editionKey, "0");
                try {
                    edition = Integer.valueOf(propString);
                } catch (Exception e) {
                    logger.log(Level.INFO, "", e);
                }
            }
        }
        return edition;
    }

    public void saveEdition(int edition) {
        // Writes, for example, "ed=1" for video, the key=value form that readEdition parses as a
        // properties line.
        String contents = String.format("%s=%d", editionKey, edition);
        File umedFile = getUmFile();
        logger.info(String.format("umedFile: %s", umedFile));
        boolean success = FileCopier.writeText(umedFile, contents);

        if (!success)
            logger.warning("Could not save solvato edition");
    }

    public SolvaToEditionChecker(String installerName) {
        if (installerName != null) {
            File installer = new File(installerName);
            // Only the last path element is kept, so directory names containing -VE- do not affect
            // detection.
            this.installerName = installer.getName();
        }
    }

    public static void main(String[] args) {
        try {
            // A failure to set the system look and feel is ignored.
            UIManager.setLookAndFeel(UIManager
                    .getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        String installerName = null;
        if (args != null && args.length > 0)
            installerName = args[0];

        SolvaToEditionChecker checker = new SolvaToEditionChecker(installerName);
        checker.run();
    }

    private void run() {
        // The edition is saved to umed.ini before the message is chosen.
        int edition = detectEdition();
        saveEdition(edition);
        String message = "";
        switch (edition) {
            case EDITION_AUDIO:
                message = "Audio-Edition!";
                break;

            case EDITION_VIDEO:
                message = "Video-Edition!";
                break;
        }
    }
}
