package solvato;

import java.util.logging.Level;

import javax.swing.Timer;

/**
 * Fades a sample slot's volume out.
 */
/*package*/class SlotFadeRunnable implements Runnable {
		final SampleEntry slot;
		final SamplePlayerPanel owner;

		SlotFadeRunnable(SamplePlayerPanel owner, SampleEntry slot) {
			this.owner = owner;
			this.slot = slot;
		}

		public void run() {
			// Cleared first; if a play sets it again during the fade, the fade stops and restores
			// the volume.
			owner.slotStarted[slot.getSlotNr()] = false;
			int time = 1500; // time in milliseconds to fade completely
			int startVol = slot.getVolume();
			int volume = startVol;
			// A volume of 100 gives 15 ms per step, about 1.5 s for 101 steps. Volumes above 1500
			// give 0, so there is no pause.
			int delay = volume > 0 ? time / volume : 0;// time per loop

			if (delay < 0)
				delay = 0;
			for (int i = volume; i >= 0; i--) {
				if (owner.slotStarted[slot.getSlotNr()]) {
					FeatureFlags.setSlotLevel(slot.getSlotNr(), 0);
					owner.setSampleVolume(slot, startVol);
					return;
				}
				owner.setSampleVolume(slot, i);

				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					// An interrupt is only logged, and the fade continues.
					owner.logger.log(Level.WARNING, "", e);
				}
			}
			// The start volume is restored once the slot is silent, so the next play starts at the
			// old level.
			owner.setSampleVolume(slot, startVol);
			Timer t = owner.endWatchTimers[slot.getSlotNr()];
			if (t != null)
				t.stop();
			FeatureFlags.setSlotActive(slot.getSlotNr(), true);
			FeatureFlags.setSlotLevel(slot.getSlotNr(), 0);
			if (slot.isPlayOver()) {
				owner.stopPlayOver(slot);
			}
		}
	}
