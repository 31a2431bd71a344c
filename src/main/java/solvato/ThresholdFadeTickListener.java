/*
 * Runs on each tick of the owner's timer. It reads the first value of the target's level buffer
 * and compares it with the owner's threshold. It then sets both faders either to the reduced level
 * or back to the owner's stored volumes. Each branch also resets the timer delay, so the next
 * check comes after the release delay once the faders are ducked, and after the fade interval
 * otherwise.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One tick of the threshold ducker: while the input level is above the threshold the faders go
 * down to the reduced level and stay there for the release delay; below it they go back.
 */
class ThresholdFadeTickListener implements ActionListener {

    final TovDuckerWithThreshold owner;

    ThresholdFadeTickListener(TovDuckerWithThreshold owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        float analysisValue = owner.target.getLevelBuffer().get(0); // current input level
        // The faders take scaled values, so reducedLevel is multiplied by 100; for example, 0.3
        // becomes 30.
        double tovVolume = owner.reducedLevel * 100;

        if (analysisValue > owner.thresholdValue) {
            // A fader that is null is skipped, so the ducker works with one fader or none.
            if (owner.primaryFader != null) { owner.primaryFader.setScaledValue(tovVolume); }
            if (owner.secondaryFader != null) { owner.secondaryFader.setScaledValue(tovVolume); }
            owner.timer.setDelay(owner.releaseDelay);
        } else {
            if (owner.primaryFader != null) { owner.primaryFader.setScaledValue(owner.primaryVolume); }
            if (owner.secondaryFader != null) { owner.secondaryFader.setScaledValue(owner.secondaryVolume); }
            owner.timer.setDelay(owner.fadeInterval);
        }
    }
}
