/*
 * Runs one fade of the primary fader off the Swing event thread for an AbstractTovDucker, then
 * fires a "done" property change.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class PrimaryFadeWorker extends SwingWorker {

    final boolean restore;
    final AbstractTovDucker owner;

    PrimaryFadeWorker(AbstractTovDucker owner, boolean restore) {
        this.owner = owner;
		this.restore = restore;
    }

    protected Object doInBackground() {
        // True fades from the fader's current value down to reducedLevel times 100 (30 gives
        // 3000); false starts from the stored primaryVolume and passes true to applyRange.
        if (this.restore) {
            int tovVolume = (this.owner.reducedLevel * 100);

            if (this.owner.primaryFader != null) { this.owner.fadePrimary(false, this.owner.primaryFader.getScaledValue(), tovVolume); }
        } else if (this.owner.primaryFader != null) { this.owner.fadePrimary(true, this.owner.primaryVolume, this.owner.primaryFader.getScaledValue()); }

        return "Fading done";
    }

    protected void done() {
        this.firePropertyChange("done", false, true);
    }

}
