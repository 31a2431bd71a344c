/*
 * Runs on the Swing event thread and stores the per-deck cue save mode preference, switched by the
 * message's second data value against the mixer's centre value.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class CueSaveModeUpdate implements Runnable {
	CueSaveModeUpdate(CueSaveModeListener controller, MidiMessage2 message, int deck) {
		this.owner = controller;
		this.message = message;
		this.deckIndex = deck;
	}

	final CueSaveModeListener owner;
	final MidiMessage2 message;
	final int deckIndex;

	public void run() {
		// True only above midiCenter, which VestaxTr1MidiMixer sets to 64, so 127 enables the mode
		// while 64 or 0 disables it.
		boolean mode = this.message.getData2() > this.owner.outer.midiCenter;
		DualSoundPlayer.getInstance().getPlayer(this.deckIndex);
		SystemPreferences.getInstance().sp_setCueSaveModeEnabled(this.deckIndex, mode);
	}
}
