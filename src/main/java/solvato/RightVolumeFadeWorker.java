/*
 * Runs a volume fade off the event dispatch thread: the worker moves its panel's right volume
 * fader step by step until the target is reached or it is cancelled, then signals the end.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Fades the right deck's volume fader down to the play-over volume or back up to its saved level.
 */
/*package*/class RightVolumeFadeWorker extends SwingWorker {
		final SamplePlayerPanel owner;
		final boolean fadeDown;

		RightVolumeFadeWorker(SamplePlayerPanel owner, boolean fadeDown) {
			super();
			this.owner = owner;
			this.fadeDown = fadeDown;
		}

		protected Object doInBackground() throws Exception {
			if (fadeDown) {
				// Moves the right volume fader down toward playOverVolume, or back up to
				// savedRightVolume, 1000 per 30 ms, landing exactly on the target.
				while (owner.rightVolumeFader.getCurrentValue() > owner.playOverVolume
						&& !this.isCancelled()) {
					// Fading down from 9500 toward 7000 goes 8500, 7500, then the last gap of 500
					// is not above 1000, so the fader is set to 7000 and the loop ends.
					if (owner.rightVolumeFader.getCurrentValue()
							- owner.playOverVolume > 1000)
						owner.rightVolumeFader
								.setValue(owner.rightVolumeFader.getCurrentValue() - 1000);
					else
						owner.rightVolumeFader.setValue((int) owner.playOverVolume);
					// A cancel is noticed at the next loop test, after this pause.
					Thread.sleep(30);
				}
			} else {
				while (owner.rightVolumeFader.getCurrentValue() < owner.savedRightVolume
						&& !this.isCancelled()) {
					// Fading up from 3000 toward 5500 goes 4000, 5000, then 5500.
					if (owner.savedRightVolume - owner.rightVolumeFader.getCurrentValue() > 1000)
						owner.rightVolumeFader
								.setValue(owner.rightVolumeFader.getCurrentValue() + 1000);
					else
						owner.rightVolumeFader.setValue((int) owner.savedRightVolume);
					Thread.sleep(30);
				}
			}
			return "Fading done";
		}

		protected void done() {
			// Listeners learn of the end through a "done" change from false to true, whether the
			// fade finished or was cancelled.
			firePropertyChange("done", false, true);
		}
	}
