/*
 * Drives the crossfader through a timed fade between deck 1 and deck 2. initTransition must run
 * before setDirection or start, because both use the DelayedRunner it builds. start then fits the
 * run to the decks' remaining time and resumes from where the crossfader stands, and each
 * applyVolume step moves the crossfader. fadeInTracks and fadeOutTracks set the two decks' states.
 * fadeOutTracks also turns off further state changes and cue mode until setEnabled(true) is
 * called.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

public class FadeTransition extends TransitionBase {

    private double startVolume;
    private double endVolume;
    private CrossfaderPanel mixer;
    private double volumeScale;
    private boolean enabled = true;
    /**
     * Returned by detachAll and passed to setCrossfaderPosition on every step.
     */
    private boolean active = true;
    public FadeDirection direction = FadeDirection.FORWARD;

    public FadeTransition(CrossfaderPanel mixer) {
        this.mixer = mixer;
    }

    public boolean detachAll() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDirection(boolean p1IsActive) {
        if (p1IsActive) {
            this.controller.setDirection(FadeDirection.FORWARD);
            this.direction = FadeDirection.FORWARD;
        } else {
            this.controller.setDirection(FadeDirection.BACKWARD);
            this.direction = FadeDirection.BACKWARD;
        }
    }

    @Override
    protected void initTransition() {
        this.controller = new DelayedRunner((int) SystemPreferences.getInstance().getFadingDurationAsMS(), this);
        this.controller.setDelay(0);
        this.controller.setFillMode(FillMode.HOLD);
    }

    @Override
    public void applyVolume(float factor) {
        // Scales the runner's factor to the crossfader range captured in start; with a maximum of
        // 200, a factor of 0.25 puts the crossfader at 50.
        double volume = ((double)factor) * this.volumeScale;
        this.mixer.setCrossfaderPosition(volume, detachAll());
    }

    @Override
    public void start() {
        long duration1 = (long) ((int)SystemPreferences.getInstance().getFadingDurationAsMS());
        long duration2 = duration1;
        long trackLength2 = duration1;
        SoundPlayer trackOut = DualSoundPlayer.getInstance().getPlayer1();
        SoundPlayer trackIn = DualSoundPlayer.getInstance().getPlayer2();
        Track curA = trackOut.getTrack();
        Track curB = trackIn.getTrack();
        if (curA != null) {
            // Remaining time of deck 1 is track duration minus cue position, capped by the model
            // length and never negative; deck 2 is computed the same way below.
            trackLength2 = Math.max(0L, Math.min(curA.getDuration() - trackOut.getModel().getCuePosition(), trackOut.getModel().getLength()));
        }
        if (curB != null) {
            duration2 = Math.max(0L, Math.min(curB.getDuration() - trackIn.getModel().getCuePosition(), trackIn.getModel().getLength()));
        }
        if (trackLength2 < duration1) {
            duration1 = trackLength2;
        }
        if (duration2 < duration1) {
            duration1 = duration2;
        }
        // Rounds to the nearest 100 ms, so 2460 becomes 2500 and 2440 becomes 2400.
        long adjustedDuration = Math.round(((double)duration1) / 100.0d) * 100;
        this.volumeScale = mixer.getCrossfader().getScaledMaximum();
        this.endVolume = mixer.getCrossfader().getScaledValue();
        this.startVolume = mixer.getCrossfader().getScaledMaximum() - endVolume;
        // Progress works out to current/maximum, so the fade resumes where the crossfader stands:
        // a value of 50 out of 200 gives startVolume 150 and progress 0.25.
        float progress = 1.0f - ((float)(this.startVolume / mixer.getCrossfader().getScaledMaximum()));
        this.controller.setDuration((int)adjustedDuration);
        this.controller.setProgress(progress);
        super.start();
    }

    @Override
    public void fadeInTracks() {
        if (this.enabled) {
            FadingPanel.getInstance().getDragDropSupport().setStates(new StateChange(1, false), new StateChange(2, true));
        }
    }

    @Override
    public void fadeOutTracks() {
        if (this.enabled) {
            FadingPanel.getInstance().getDragDropSupport().setStates(new StateChange(1, true), new StateChange(2, false));
        }
        // Later fade callbacks skip the deck state changes until setEnabled(true) is called again.
        setEnabled(false);
        MixerPanel2.getInstance().getCenterPanel().getCrossfader().setCueMode(false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public FadeDirection getDirection() {
        return this.direction;
    }
}
