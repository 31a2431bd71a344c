/*
 * Runs the fade off the event thread: doInBackground steps the panel's left volume fader toward a
 * target every 30 ms, and done announces the end. The direction is fixed when the worker is made.
 * Cancelling stops the loop before its next step and leaves the fader where it is. A fader already
 * at or past the target skips the loop, but done still fires.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Fades the left deck's volume fader down to the play-over volume or back up to its saved level.
 */
/*package*/class LeftVolumeFadeWorker extends SwingWorker {
		final SamplePlayerPanel owner;
		final boolean fadeDown;

		LeftVolumeFadeWorker(SamplePlayerPanel owner, boolean fadeDown) {
			super();
			this.owner = owner;
			this.fadeDown = fadeDown;
		}

		protected Object doInBackground() throws Exception {
			if (fadeDown) {
				// Moves the fader down 1000 per 30 ms step; 10000 to 2000 takes 8 steps, about 240
				// ms. The last step lands exactly on the target.
				while (owner.leftVolumeFader.getCurrentValue() > owner.playOverVolume
						&& !this.isCancelled()) {
					if (owner.leftVolumeFader.getCurrentValue()
							- owner.playOverVolume > 1000) {
						owner.leftVolumeFader
								.setValue(owner.leftVolumeFader.getCurrentValue() - 1000);
					} else
						owner.leftVolumeFader.setValue((int) owner.playOverVolume);
					Thread.sleep(30);
				}
			} else {
				// The fade up mirrors the fade down: it adds 1000 per step and clamps the last
				// step to savedLeftVolume. For example, going from 3000 to 7500 sets 4000, 5000,
				// 6000, 7000 and then 7500.
				while (owner.leftVolumeFader.getCurrentValue() < owner.savedLeftVolume
						&& !this.isCancelled()) {
					if (owner.savedLeftVolume
							- owner.leftVolumeFader.getCurrentValue() > 1000)
						owner.leftVolumeFader
								.setValue(owner.leftVolumeFader.getCurrentValue() + 1000);
					else
						owner.leftVolumeFader.setValue((int) owner.savedLeftVolume);
					Thread.sleep(30);
				}
			}
			return "Fading done";
		}

		/**
		 * Property change listeners of the worker wait for "done" rather than the returned text.
		 */
		protected void done() {
			// Fires after the loop ends, or when it is cancelled or fails.
			firePropertyChange("done", false, true);
		}
	}
