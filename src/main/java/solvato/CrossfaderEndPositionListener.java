/*
 * Starts a player when the crossfader reaches an end. At a value of at least owner.midiFullRange
 * it records fader start for that player in the shared faderStartMap, then may set the player's
 * play position.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

class CrossfaderEndPositionListener extends AbstractMidiAction {

	final DeckController owner;

	CrossfaderEndPositionListener(DeckController owner) {
		this.owner = owner;
	}

	@Override
	public void handle(MidiMessage2 msg, int play_player) {
		if (msg.getData2() >= owner.midiFullRange) {
			DeckPanelBase deck = (DeckPanelBase) DualSoundPlayer.getInstance().getPlayer(play_player);
			SoundPlayer sp = DualSoundPlayer.getInstance().getPlayer(play_player);
			if (sp == null) {
				return;
			}
			owner.faderStartMap.put(play_player, true);
			// Player 1 is paired with the right fader-start preference and player 2 with the left
			// one.
			if (play_player == 1 && MidiPreferences_Synq_DMC2000.getInstance().isFaderstartRight()) {
				sp.setPlayPosition(true);
			} else if (play_player == 2 && MidiPreferences_Synq_DMC2000.getInstance().isFaderstartLeft()) {
				sp.setPlayPosition(true);
			}
		}
	}

}
