package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Fades the volume fader down to the play-over volume or back up to the saved volume.
 */
/*package*/class FadeOutWorker extends SwingWorker {
		final SamplePlayerPanel owner;
		final boolean fadeOut;

		FadeOutWorker(SamplePlayerPanel owner, boolean fadeOut) {
			super();
			this.owner = owner;
			this.fadeOut = fadeOut;
		}

		protected Object doInBackground() throws Exception {
			if (fadeOut) {
				// Moves the fader down 1000 per 30 ms step; 10000 to 2000 takes 8 steps, about 240
				// ms. The last step lands exactly on the target.
				while (owner.volumeFader.getCurrentValue() > owner.playOverVolume
						&& !this.isCancelled()) {
					if (owner.volumeFader.getCurrentValue()
							- owner.playOverVolume > 1000) {
						owner.volumeFader
								.setValue(owner.volumeFader.getCurrentValue() - 1000);
					} else
						owner.volumeFader.setValue((int) owner.playOverVolume);
					Thread.sleep(30);
				}
			} else {
				while (owner.volumeFader.getCurrentValue() < owner.savedVolume
						&& !this.isCancelled()) {
					if (owner.savedVolume
							- owner.volumeFader.getCurrentValue() > 1000)
						owner.volumeFader
								.setValue(owner.volumeFader.getCurrentValue() + 1000);
					else
						owner.volumeFader.setValue((int) owner.savedVolume);
					Thread.sleep(30);
				}
			}
			return "Fading done";
		}

		protected void done() {
			// Fires after the loop ends, or when it is cancelled or fails.
			firePropertyChange("done", false, true);
		}
	}
