/*
 * Routes each jog-wheel message to pitch, vinyl or search jogging on the receiver, using the
 * offset from 64, the vinyl and scratch modes and the deck's play-button state, then records the
 * receiver's current jog direction.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class JogwheelAction2 extends AbstractMidiAction {
	final HerculesRmxReceiver owner;

	JogwheelAction2(HerculesRmxReceiver parent) {
		owner = parent;
	} 

	@Override
	public void onMidiMessage(MidiMessage2 zo, int deck) {
		int offset = HerculesRmxReceiver.jogOffsetOf(owner, zo);
		PlayButton2 ctrls = null;
		Channel ch = owner.getDeck(deck);
		if (ch != null)
			ctrls = ch.getPlayButton();

		if (SystemPreferences.getInstance().isVinylMode()) {
			if (MidiControllerBase.isScratchMode()) {
				// Pitch jogging needs no pending vinyl jog for the deck and a play button whose
				// mode is neither 0 nor 2; a missing deck falls through to vinylJog.
				if (!(owner.jogVinylPending.get(deck))
						&& ctrls != null
						&& ctrls.getButtonMode() != 2
						&& ctrls.getButtonMode() != 0) {
					owner.pitchJog(deck, offset);
				} else {
					owner.vinylJog(deck, offset);
				}
			} else {
				owner.vinylJog(deck, offset);
			}
		} else {
			if (ch != null && (!ch.isActive() || ch.getModel().isPlaying())) {
				owner.searchJog(deck, offset);
			} else {
				owner.pitchJog(deck, offset);
			}
		}
		owner.lastJogDirection = HerculesRmxReceiver.jogDirection;
	}

}
