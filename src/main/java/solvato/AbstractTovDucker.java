package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Abstract class for all TOV Duckers. It contains their common fields and methods.
 */
public abstract class AbstractTovDucker implements PreferenceChangeListener {

    // the AudioPlayer
    protected AudioPlayer primaryPlayer;

    // the second player
    protected AudioPlayer secondaryPlayer;

    // the target audio player
    protected FeatureFlags target;

    // primary volume fader (left)
    protected VolumeFader primaryFader;

    // secondary volume fader (right)
    protected VolumeFader secondaryFader;

    // the primaryFader's volume before reducing it
    protected double primaryVolume;

    // the secondaryFader's volume before reducing it
    protected double secondaryVolume;

    // access to the preferences API
    protected SystemPreferences prefs;

    // the time interval between executions in milliseconds
    protected int fadeInterval = 30; // 30 milliseconds by default

    // the threshold level
    protected int thresholdLevel;

    // the reduced level
    protected int reducedLevel;

    /**
     * Multiplied by 100 before being passed as the duck level.
     */
    protected int outputVolume;

    // milliseconds to wait until faders are restored
    protected int releaseDelay;

    // used for debugging
    protected Logger logger = Logger.getLogger(this.getClass().getName());

    // Executes fading for the primary player
    protected SwingWorker primaryWorker;

    // Executes fading for the secondary player
    protected SwingWorker secondaryWorker;

    protected static final int DEFAULT_INTERVAL_MS = 1000; // 1 second

    protected static final int DEFAULT_FADE_STEP = 30;

    /**
     * Constructor.
     */
    protected AbstractTovDucker() {
        // Registration happens before subclass fields are set, so change events may arrive before
        // subclass construction finishes.
        this.prefs = SystemPreferences.getInstance();

        // register as preferences listener
        prefs.addPreferencesChangeListener(this);
    }

    /**
     * Constructor.
     *
     * @param featureFlags the target to control
     */
    protected AbstractTovDucker(FeatureFlags featureFlags) {
        // this() runs first so preference registration precedes storing the target.
        this();
        this.target = featureFlags;
    }

    public AudioPlayer getPrimaryPlayer() {
        return this.primaryPlayer;
    }

    public void setPrimaryPlayer(AudioPlayer player) {
        this.primaryPlayer = player;
    }

    public AudioPlayer getSecondaryPlayer() {
        return this.secondaryPlayer;
    }

    public void setSecondaryPlayer(AudioPlayer player) {
        this.secondaryPlayer = player;
    }

    public abstract void playSource();


    /**
     * Retrieves the Faders.
     */
    protected void initFaders() {
        // If either fader is missing, both are fetched again from the mixer panel.
        if (this.primaryFader == null || this.secondaryFader == null) {
            this.primaryFader = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
            this.secondaryFader = MixerPanel2.getInstance().getRightPanel().getVolumeFader();
        }
    }

    public abstract FeatureFlags getController();

    public abstract void stopFading();

    public abstract void startFading();


    /**
     * Stores the current fader levels that are used to restore them later
     * and fades the faders down to the reduced level.
     */
    public void updateFadeLevels() {
        this.initFaders();

        // only read faders whose handle is not disposed
        if (this.primaryFader != null && !this.primaryFader.getHandle().isRunning()) { this.primaryVolume = this.primaryFader.getScaledValue(); }

        if (this.secondaryFader != null && !this.secondaryFader.getHandle().isRunning()) { this.secondaryVolume = this.secondaryFader.getScaledValue(); }

        // reducedLevel 30 gives a target volume of 3000.
        double tovVolume = (this.reducedLevel * 100);

        // Running workers are cancelled first so two fades never drive the same fader.
        if (this.isWorking()) { this.cancelWorkers(); }

        // Fades down only a fader that sits above the reduced level.
        if (tovVolume < this.primaryFader.getScaledValue()) { this.startPrimaryFade(true); }

        if (tovVolume < this.secondaryFader.getScaledValue()) { this.startSecondaryFade(true); }
    }

    /**
     * Cancels all previous fades and restores the current volume levels
     * contained in primaryVolume and secondaryVolume.
     */
    public void resetFades() {
        if (this.isWorking()) { this.cancelWorkers(); }

        // Both faders are faded back unconditionally, using the stored levels.
        this.startPrimaryFade(false);
        this.startSecondaryFade(false);
    }

    /**
     * Reloads the TOV preference parameters.
     */
    public abstract void reloadSettings();

    /**
     * Executes fading for the primary player: down to the reduced level if the
     * flag is true, back to the stored level otherwise.
     */
    private SwingWorker startPrimaryFade(boolean restore) {
        // Kept in a field so isWorking and cancelWorkers can reach the latest worker; each call
        // replaces the earlier one.
        this.primaryWorker = new PrimaryFadeWorker(this, restore);
        this.primaryWorker.execute();

        return this.primaryWorker;
    }

    /**
     * Executes a volume transition for the primary player.
     *
     * @param restore  true if the original fader levels should be restored
     * @param from the start level
     * @param to   the end level
     */
    protected void fadePrimary(boolean restore, double from, double to) {
        // With no handle the transition is skipped and the fader stays as it is.
        if (this.primaryFader.getHandle() != null) {
            this.primaryFader.applyRange(restore, from, to);
        }
    }

    /**
     * Executes a volume transition for the secondary player.
     *
     * @param restore  true if the original fader levels should be restored
     * @param from the start level
     * @param to   the end level
     */
    protected void fadeSecondary(boolean restore, double from, double to) {
        if (this.secondaryFader.getHandle() != null) {
            this.secondaryFader.applyRange(restore, from, to);
        }
    }

    /**
     * Executes fading for the secondary player: down to the reduced level if the
     * flag is true, back to the stored level otherwise.
     */
    private SwingWorker startSecondaryFade(boolean restore) {
        this.secondaryWorker = new SecondaryFadeWorker(this, restore);
        this.secondaryWorker.execute();

        return this.secondaryWorker;
    }

    public void cancelWorkers() {
        // cancel(true) interrupts a worker that is already running.
        if (this.primaryWorker != null) { this.primaryWorker.cancel(true); }

        if (this.secondaryWorker != null) { this.secondaryWorker.cancel(true); }
    }

    /**
     * True while either worker has been started and hasn't finished.
     */
    public boolean isWorking() {return (this.primaryWorker != null && !this.primaryWorker.isDone()) || (this.secondaryWorker != null && !this.secondaryWorker.isDone()); }
}
