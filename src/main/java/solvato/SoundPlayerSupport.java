/*
 * Wraps one SoundPlayer and creates its track analyzer lazily, on the first call to getAnalyzer.
 */
package solvato;

/**
 * Helpers of one sound player that other parts reach through it: the analyzer of the tracks of
 * its playlist.
 */
public class SoundPlayerSupport {

    private final SoundPlayer player;
    private SoundPlayerComponentAnalyzer analyzer;

    public SoundPlayerSupport(SoundPlayer player) {
        this.player = player;
    }

    /**
     * Synchronized so that concurrent first calls share one analyzer rather than each creating its
     * own.
     */
    public synchronized SoundPlayerComponentAnalyzer getAnalyzer() {
        if (analyzer == null) {
            analyzer = new SoundPlayerComponentAnalyzer();
        }
        return analyzer;
    }
}
