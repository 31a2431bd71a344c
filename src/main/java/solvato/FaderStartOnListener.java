/*
 * Turns fader start on when the button value is at least owner.midiCenter. Player 1 sets the left
 * preference and player 2 the right one; other players change nothing.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

class FaderStartOnListener extends AbstractMidiAction {

	final DeckController owner;

	FaderStartOnListener(DeckController owner) {
		this.owner = owner;
	}

	@Override
	public void handle(final MidiMessage2 msg, int player) {
		if (msg.getData2() >= owner.midiCenter) {
			if (1 == player) {
				MidiPreferences_Synq_DMC2000.getInstance().setFaderstartLeft(true);
			} else if (2 == player) {
				MidiPreferences_Synq_DMC2000.getInstance().setFaderstartRight(true);
			}
		}
	}

}
