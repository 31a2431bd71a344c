/*
 * Routes each jog wheel movement to one of the mixer's pitch, vinyl or search jog handlers. The
 * choice depends on the vinyl-mode preference, scratch mode, the deck's pending vinyl flag and the
 * state of the deck's player. Afterwards the mixer's last jog direction is updated.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class JogWheelListener extends AbstractMidiAction {
	JogWheelListener(VestaxTr1MidiMixer controller) {
		this.outer = controller;
	}

	final VestaxTr1MidiMixer outer;

	@Override
	public void onEvent(MidiMessage2 message, int player) {
		// Signed distance from 64, for example 70 gives 6 and 58 gives -6, passed unchanged to
		// whichever jog handler is chosen.
		int dir = this.outer.getJogOffset(message);
		SoundPlayer sp = this.outer.getPlayer(player);
		PlayButton2 play = null;
		if (sp != null)
			play = sp.getPlayButton();
		SystemPreferences prefs = SystemPreferences.getInstance();
		if (prefs.isVinylMode()) {
			// With scratch mode on, pitchJog runs only when nothing is pending for this deck and a
			// play button exists whose mode is neither 0 nor 2. Otherwise vinylJog runs, as it
			// also does when the deck has no player.
			if (MidiControllerBase.isScratchMode()) {
				if (!this.outer.jogVinylPending.get(player) && play != null && play.getButtonMode() != 2
						&& play.getButtonMode() != 0) {
					this.outer.pitchJog(player, dir);
				} else
					this.outer.vinylJog(player, dir);
			} else {
				this.outer.vinylJog(player, dir);
			}
		} else if (sp != null
				&& (!sp.isActive() || sp.getModel().isCueOnly() || (MidiControllerBase.isScratchMode() && this.outer.jogVinylPending.get(player)))) {
			this.outer.searchJog(player, dir);
		} else {
			// Also reached when the deck has no player, since the search branch needs a non-null
			// player.
			this.outer.pitchJog(player, dir);
		}

		// Copied after every branch from the static jogDirection field.
		this.outer.lastJogDirection = VestaxTr1MidiMixer.jogDirection;
	}
}
