/*
 * Ducks the mixer faders through a repeating Swing timer whose ticks go to
 * ThresholdFadeTickListener. reloadSettings copies the TOV preferences into the fields and also
 * derives thresholdValue from a fixed reference level. It runs at construction and whenever a
 * preference key starting with "tov" changes. startFading builds the timer on its first call,
 * snapshots the fader volumes, enables the target and starts ticking. stopFading stops the timer,
 * resets the target and restores the snapshots.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Timer;

/**
 * Controls the TOV ducker with a threshold value derived from a reference level.
 *
 */
public class TovDuckerWithThreshold extends AbstractTovDucker implements PreferenceChangeListener {
    Timer timer;
    /**
     * Base level that the threshold percentage is applied to in reloadSettings.
     */
    private double referenceLevel = 13125;
    double thresholdValue;
    private int delayMs = 200;
    private long lastTimestamp = -1;
    private boolean ducking = false;

    public FeatureFlags getController() {
        return this.target;
    }

    public TovDuckerWithThreshold(FeatureFlags audioPlayer) {
        super(audioPlayer);
        this.initialize();
    }

    public void initialize() {
        this.reloadSettings();
    }

    @Override
    public void reloadSettings() {
        this.thresholdLevel = prefs.getTOVParamThreshold();
        // The threshold preference is taken as a percentage of referenceLevel: 40 gives 13125 * 40
        // / 100 = 5250.
        this.thresholdValue = this.referenceLevel * prefs.getTOVParamThreshold() / 100;
        this.reducedLevel = prefs.getTOVParamReducedValue();
        this.releaseDelay = prefs.getTOVParamReleaseDelay();
        this.outputVolume = prefs.getTOVParamOutputVolume();
        // Each reload sets delayMs to 150, replacing its initial 200.
        this.delayMs = 150;

        int device1 = prefs.getTOVRecordingDevice(); // Recording Device
        if (this.target != null) { this.target.setRecordingDevice(device1); }

        int device2 = prefs.getTOVOutputDevice(); // Output Device

        this.target.setOutputDevice(device2);

        if (this.target != null) { ModelManager.getInstance().configureModel(this.target, false); }
    }

    public void preferenceChange(PreferenceChangeEvent ev) {
        if (ev.getKey().startsWith("tov")) { this.reloadSettings(); }
    }

    /**
     * Stops fading and restores the previous fader values.
     */
    @Override
    public void stopFading() {
        this.timer.stop();
        this.target.reset();

        // restore fader positions
        if (this.primaryFader != null) { this.primaryFader.setScaledValue(this.primaryVolume); }

        if (this.secondaryFader != null) { this.secondaryFader.setScaledValue(this.secondaryVolume); }
    }

    @Override
    public void startFading() {
        if (this.timer == null) {
            this.initFaders();
            // The listener gets this ducker as its owner and reads its fields on every tick.
            this.timer = new Timer(this.fadeInterval, new ThresholdFadeTickListener(this));
            this.timer.setInitialDelay(0);
            this.timer.setRepeats(true);
            this.timer.setCoalesce(false);
        }

        // store fader values of faders whose handle is not disposed
        if (this.primaryFader != null && !this.primaryFader.getHandle().isRunning()) { this.primaryVolume = this.primaryFader.getScaledValue(); }

        // A fader whose handle reports running keeps its earlier snapshot instead of storing its
        // current value.
        if (this.secondaryFader != null && !this.secondaryFader.getHandle().isRunning()) { this.secondaryVolume = this.secondaryFader.getScaledValue(); }

        target.setOutputDevice(prefs.getTOVOutputDevice());
        target.setMonitorDevice(prefs.getTOVOutputDevice());
        target.setRecordingDevice(prefs.getTOVRecordingDevice());

        target.setTovEnabled(true);
        // outputVolume is scaled by 100 before it reaches the target, so 80 becomes 8000.
        target.setDuckLevel(this.outputVolume * 100);

        this.timer.start();
    }

    @Override 
    public void playSource() { if(this.target != null) { this.target.apply(); }; }


}
