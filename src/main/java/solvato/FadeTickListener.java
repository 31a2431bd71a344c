/*
 * Ducks the mixer on each tick of the ducker's Swing timer. It reads the first value of the
 * target's level buffer and sets both faders to the reduced level, or back to the volumes stored
 * when fading started. It also retunes the timer: loud input holds the next check off for the
 * release delay, and quiet input returns it to the fade interval.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FadeTickListener implements ActionListener {

    final TovDucker owner;

    FadeTickListener(TovDucker owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        float analysisValue = this.owner.target.getLevelBuffer().get(0); // current input level
        double tovVolume = (this.owner.reducedLevel * 100);

        // Threshold and reduced level are stored unscaled and multiplied by 100 here; a threshold
        // of 40 ducks once the input level exceeds 4000.
        if (analysisValue > (this.owner.thresholdLevel * 100)) {            
            // apply reduced level to mixer
            if (this.owner.primaryFader != null) { this.owner.primaryFader.setScaledValue(tovVolume); }

            if (this.owner.secondaryFader != null) { this.owner.secondaryFader.setScaledValue(tovVolume); }

            this.owner.timer.setDelay(this.owner.releaseDelay);
        } else {
            // restore mixer levels
            if (this.owner.primaryFader != null) { this.owner.primaryFader.setScaledValue(this.owner.primaryVolume); }

            if (this.owner.secondaryFader != null) { this.owner.secondaryFader.setScaledValue(this.owner.secondaryVolume); }

            this.owner.timer.setDelay(this.owner.fadeInterval); // back to the regular interval
        }
    }

}
