/*
 * Runs one fade of the secondary fader off the Swing event thread through fadeSecondary, then
 * fires a "done" property change once the work ends, cancelled or not.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class SecondaryFadeWorker extends SwingWorker {

    final boolean restore;
    final AbstractTovDucker owner;

    SecondaryFadeWorker(AbstractTovDucker owner, boolean restore) {
        this.owner = owner;
		this.restore = restore;
    }

    protected Object doInBackground() {
        // True fades from the current value down to reducedLevel times 100; false starts from the
        // stored secondaryVolume and passes true to applyRange.
        if (this.restore) {
            double tovVolume = (this.owner.reducedLevel * 100);

            if (this.owner.secondaryFader != null) { this.owner.fadeSecondary(false, this.owner.secondaryFader.getScaledValue(), tovVolume); }
        } else if (this.owner.secondaryFader != null) { this.owner.fadeSecondary(true, this.owner.secondaryVolume, this.owner.secondaryFader.getScaledValue()); }

        return "Fading done";
    }

    protected void done() { this.firePropertyChange("done", false, true); }

}
