/*
 * Keeps the music checker's settings in a per-user java.util.prefs node, reached through one
 * lazily created shared instance. Each setting pairs a key constant with a getter that reads it
 * with a fixed fallback and a setter that writes it back. When the music directory is unset, it
 * falls back to FileSystemUtils.getMusicDir(). The load, song-length, ignore-played and
 * multithreading flags default to true, and the BPM, RG, ID3-read and silence test flags default
 * to false.
 */
package com.solvato.musicchecker;

import java.util.prefs.Preferences;

import solvato.FileSystemUtils;

public class MusicCheckerPreferences {
    private static final String readId3TagsKey = "test.readid3tags";
    private static final String loadTestKey = "test.load";
    private static final String bpmTestKey = "test.bpm";
    private static final String rgTestKey = "test.rg";
    private static final String silenceTestKey = "test.silence";
    private static final String songLengthTestKey = "test.songlength";
    private static MusicCheckerPreferences instance = null;
    private static final String musicDirKey = "music_dir";
    private static final String ignoreKey = "ignore";
    private Preferences prefs;
    private static final String useMultithreadingKey = "use_multithreading";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MusicCheckerPreferences getInstance() {
        if (instance == null)
            instance = new MusicCheckerPreferences();
        return instance;
    }

    private MusicCheckerPreferences() {
        // The path is relative, so it resolves under the user root as
        // /com/solvato/um3/filechecker, a child of the node that SolvaToPreferences uses as
        // um3NodePath.
        prefs = Preferences.userRoot().node("com/solvato/um3/filechecker");
    }

    public String getMusicDir() {
        // When the key is unset, the default is computed on every call and is not stored, so
        // nothing is persisted until setMusicDir writes a value.
        return prefs.get(musicDirKey, FileSystemUtils.getMusicDir().getAbsolutePath());
    }

    public boolean isIgnoreAlreadyPlayedFiles() {
        // Unset means already-played files are skipped.
        return prefs.getBoolean(ignoreKey, true);
    }

    public boolean isTestBPM() {
        return prefs.getBoolean(bpmTestKey, false);
    }

    public boolean isTestLoad() {
        return prefs.getBoolean(loadTestKey, true);
    }

    public boolean isTestRG() {
        return prefs.getBoolean(rgTestKey, false);
    }

    public boolean isTestReadID3Tags() {
        return prefs.getBoolean(readId3TagsKey, false);
    }

    public boolean isTestSilence() {
        return prefs.getBoolean(silenceTestKey, false);
    }

    public boolean isTestSongLength() {
        return prefs.getBoolean(songLengthTestKey, true);
    }

    public void setIgnoreAlreadyPlayedFiles(boolean value) {
        prefs.putBoolean(ignoreKey, value);
    }

    public void setMusicDir(String value) {
        prefs.put(musicDirKey, value);
    }

    public void setTestBPM(boolean value) {
        prefs.putBoolean(bpmTestKey, value);
    }

    public void setTestLoad(boolean value) {
        prefs.putBoolean(loadTestKey, value);
    }

    public void setTestRG(boolean value) {
        prefs.putBoolean(rgTestKey, value);
    }

    public void setTestReadID3Tags(boolean value) {
        prefs.putBoolean(readId3TagsKey, value);
    }

    public void setTestSilence(boolean value) {
        prefs.putBoolean(silenceTestKey, value);
    }

    public void setTestSongLength(boolean value) {
        prefs.putBoolean(songLengthTestKey, value);
    }

    public void setUseMultithreading(boolean useMultithreading) {
        prefs.putBoolean(useMultithreadingKey, useMultithreading);
    }

    public boolean isUseMultithreading() {
        // Unset means multithreading is on.
        return prefs.getBoolean(useMultithreadingKey, true);
    }
}
