package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Fades the pan fader down to the play-over volume or back up to the saved pan.
 */
/*package*/class FadeInWorker extends SwingWorker {
		final SamplePlayerPanel owner;
		final boolean fadeIn;

		FadeInWorker(SamplePlayerPanel owner, boolean fadeIn) {
			super();
			this.owner = owner;
			this.fadeIn = fadeIn;
		}

		protected Object doInBackground() throws Exception {
			if (fadeIn) {
				// Moves the pan fader down toward playOverVolume, or back up to savedPan, 1000 per
				// 30 ms, landing exactly on the target.
				while (owner.panFader.getCurrentValue() > owner.playOverVolume
						&& !this.isCancelled()) {
					if (owner.panFader.getCurrentValue()
							- owner.playOverVolume > 1000)
						owner.panFader
								.setValue(owner.panFader.getCurrentValue() - 1000);
					else
						owner.panFader.setValue((int) owner.playOverVolume);
					Thread.sleep(30);
				}
			} else {
				while (owner.panFader.getCurrentValue() < owner.savedPan
						&& !this.isCancelled()) {
					if (owner.savedPan - owner.panFader.getCurrentValue() > 1000)
						owner.panFader
								.setValue(owner.panFader.getCurrentValue() + 1000);
					else
						owner.panFader.setValue((int) owner.savedPan);
					Thread.sleep(30);
				}
			}
			return "Fading done";
		}

		protected void done() {
			firePropertyChange("done", false, true);
		}
	}
