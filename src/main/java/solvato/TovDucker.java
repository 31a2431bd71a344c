/*
 * Ducks the mixer faders against the target's input level using a repeating Swing timer and
 * FadeTickListener. reloadSettings copies the TOV preferences into the inherited fields and pushes
 * the devices to the target; it runs at construction and again whenever a preference key starting
 * with "tov" changes. startFading builds the timer on its first call, snapshots both fader
 * volumes, enables the target and starts the ticks. stopFading stops the timer, resets the target
 * and writes the snapshots back.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Timer;

/**
 * Controls the TOV ducker: lowers the mixer faders while the input level
 * exceeds the threshold.
 *
 */
public class TovDucker extends AbstractTovDucker implements PreferenceChangeListener {
    /**
     * Created by the first startFading call and kept afterwards; stopFading relies on it existing.
     */
    Timer timer;

    public FeatureFlags getController() {
        return this.target;
    }

    public TovDucker(FeatureFlags audioPlayer) {
        super(audioPlayer);
        this.initialize();
    }

    public void initialize() {
        this.reloadSettings();
    }

    @Override
    public void reloadSettings() {
        this.thresholdLevel = prefs.getTOVParamThreshold();
        this.reducedLevel = prefs.getTOVParamReducedValue();
        this.releaseDelay = prefs.getTOVParamReleaseDelay();
        this.outputVolume = prefs.getTOVParamOutputVolume();

        int device1 = prefs.getTOVRecordingDevice(); // Recording Device
        if (this.target != null) { this.target.setRecordingDevice(device1); }

        int device2 = prefs.getTOVOutputDevice();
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
            this.timer = new Timer(this.fadeInterval, new FadeTickListener(this));
            // A zero initial delay runs the first level check at once, and coalescing off keeps
            // queued ticks from being merged into one.
            this.timer.setInitialDelay(0);
            this.timer.setRepeats(true);
            this.timer.setCoalesce(false);
        }

        // store fader values
        if (this.primaryFader != null) { this.primaryVolume = this.primaryFader.getScaledValue(); }

        // Snapshots are taken on every start, so they become the levels that ticks and stopFading
        // restore.
        if (this.secondaryFader != null) { this.secondaryVolume = this.secondaryFader.getScaledValue(); }

        // The monitor output is sent to the same device as the main output.
        target.setOutputDevice(prefs.getTOVOutputDevice());
        target.setMonitorDevice(prefs.getTOVOutputDevice());
        target.setRecordingDevice(prefs.getTOVRecordingDevice());

        target.setTovEnabled(true);
        // outputVolume is scaled by 100 here, so 80 becomes 8000.
        target.setDuckLevel(this.outputVolume * 100);

        this.timer.start();
    }

    @Override 
    public void playSource() { if(this.target != null) { this.target.apply(); }; }


}
