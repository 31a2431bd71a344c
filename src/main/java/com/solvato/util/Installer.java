/*
 * A command-line setup step that writes the first entries into the per-user preferences node: a
 * fixed "ik" value, the UI language and, when given, the install path. The first argument may be
 * an ISO 639-2 three-letter code, mapped to its two-letter form through iso639Codes, or any other
 * string, which is passed to Locale unchanged. English is used unless exactly two arguments are
 * given. If writing fails under Java 1.4 to 1.6, a dialog names the directories that need write
 * permission and the process exits.
 */
package com.solvato.util;

import java.io.File;
import java.util.Locale;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Writes initial preferences to "com/solvato/preferences" under the user root, the same node as
 * um2NodePath.
 */
public class Installer {
    /**
     * Pairs of a three-letter code and a two-letter language, searched case-insensitively from the
     * last entry back.
     */
    private static final String[][] iso639Codes = { { "cat", "ca" },
            { "deu", "de" }, { "eng", "en" }, { "fin", "fi" },
            { "fra", "fr" }, { "hun", "hu" }, { "ita", "it" },
            { "jpn", "ja" }, { "ned", "nl" }, { "pol", "pl" },
            { "por", "pt" }, { "rom", "ro" }, { "rus", "ru" },
            { "spa", "es" }, { "svk", "sk" }, { "swe", "sv" },
            { "ukr", "uk" } };

    public static void main(String[] args) {
        try {
            Preferences fPrefs = Preferences.userRoot().node(
                    "com/solvato/preferences");
            fPrefs.put("ik", "lDJ8txE6G58AHCbZ89iljw==");

            String tmpLang = "en";

            // Any argument count other than two skips both the language and the install path,
            // leaving "en".
            if (args.length == 2) {
                Locale locale = getLocaleForISO3(args[0]);

                if (locale == null)
                    locale = new Locale(args[0]);

                if (locale != null) {
                    tmpLang = locale.getLanguage();
                }

                // The second argument is stored verbatim as the install path.
                fPrefs.put("g.installpath", args[1]);
            }

            // default language == english
            if (tmpLang == null)
                tmpLang = "en";

            fPrefs.put("g.locale", tmpLang);

        } catch (Exception e) {
            e.printStackTrace();
            String javaVersion = System.getProperty("java.version");
            // The dialog and exit happen only on these Java versions; on any other version the
            // printed stack trace is the only output.
            if (javaVersion.startsWith("1.5") || javaVersion.startsWith("1.4")
                    || javaVersion.startsWith("1.6")) {
                showErrorMessage();
                System.exit(0);
            }
        }
    }

    private static Locale getLocaleForISO2(String lang) {
        Locale locale = new Locale(lang);
        return locale;
    }

    private static void showErrorMessage() {
        JOptionPane
                .showMessageDialog(new JFrame("SolvaTo"),
                        "Sorry, SolvaTo couldn't be installed corretly. Please note: SolvaTo needs write permissions in the following directory: <home>/.solvato and <home>/.java/.userPrefs/com/solvato");
    }

    public static String getLicenceKeyFile() {
        // Example: with user.home set to /home/u on Unix, this gives /home/u/.solvato/solvato.uky.
        return getUMUserDirectory().concat(File.separator).concat(
                "solvato.uky");
    }

    /**
     * Falls back to "/" when user.home is unset, which gives "//.solvato" on Unix.
     */
    public static String getUMUserDirectory() {
        String userDir = System.getProperty(
                "user.home", "/").concat(
                File.separator).concat(".solvato");
        return userDir;
    }

    public static Locale getLocaleForISO3(String lang) {
        int length = iso639Codes.length;
        // The post-decrement walks indices from length-1 down to 0; a match on the first column
        // returns a Locale built from the second, so "DEU" gives de, and no match returns null.
        while (length-- > 0) {
            if (iso639Codes[length][0].equalsIgnoreCase(lang))
                return new Locale(iso639Codes[length][1]);
        }

        return null;
    }
}
