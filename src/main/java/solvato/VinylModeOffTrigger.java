/*
 * For a deck over its threshold, a press at or above onThreshold turns vinyl mode off in system
 * preferences; otherwise a press starts and a release stops either the scroll timer or the seek
 * timer of that deck.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class VinylModeOffTrigger extends AbstractMidiAction {

	final MidiPadController owner;

	VinylModeOffTrigger(MidiPadController owner) {
		this.owner = owner;

	}

	@Override
	public void execute(MidiEvent event, int deck) {

		int value = event.getData2();
		if (owner.isOverThreshold(deck)) {
			if (value >= owner.onThreshold) {
				boolean enabled = false;
				SystemPreferences.getInstance().setVinylMode(enabled);
			}
		} else {

			// The timer arrays are indexed by deck - 1, so deck must start at 1 and fit within
			// scrollTimers and seekTimers2.
			SoundPlayer player = owner.getDeck(deck);
			// an active deck whose model is not paused while running uses the scroll timer
			if (player.isActive() && !player.getModel().isRunningAndPaused()
					&& (owner.scrollTimers[deck - 1] != null)) {
				if (value >= owner.onThreshold) {
					// Checking isRunning first avoids restarting a running timer or stopping an
					// idle one.
					if (!owner.scrollTimers[deck - 1].isRunning()) {
						owner.scrollTimers[deck - 1].start();
					}
				} else {
					if (owner.scrollTimers[deck - 1].isRunning()) {
						owner.scrollTimers[deck - 1].stop();
					}
				}
			} // normaler Modus
			else {
				if (owner.seekTimers2[deck - 1] != null) {
					if (value >= owner.onThreshold) {
						if (!owner.seekTimers2[deck - 1].isRunning()) {
							owner.seekTimers2[deck - 1].start();
						}
					} else {
						if (owner.seekTimers2[deck - 1].isRunning()) {
							owner.seekTimers2[deck - 1].stop();
						}
					}

				}
			}
		}
	}
}
