/*
 * Routes each jogwheel event by the controller's static midiMode. Mode 0 moves the deck, choosing
 * jogBy, vinylJog or searchJog from the vinyl preference, scratch state, pending vinyl flag and
 * player state. Mode 1 browses folders, mode 2 the playlist, and other modes move nothing. The
 * signed offset from 64 is passed on as it is, so data2 67 moves by 3.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class MixerActionHandler extends ActionHandler {

	final EksOtusRawController owner;

	MixerActionHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		int jogDirection = owner.getRelativeValue(event);

		if (EksOtusRawController.midiMode == 0) {
			SoundPlayer player = owner.getSoundPlayer(deck);
			PlayButton2 playButton2 = null;
			if (player != null)
				playButton2 = player.getPlayButton();

			// In Vinyl mode, jog or seek depending on the scratch state
			// and the play button mode
			if (SystemPreferences.getInstance().isVinylMode()) {
				if (MidiConsoleBinding.isScratchMode()) {
					// A button mode of 1 with no vinyl jog pending takes jogBy; button modes 0 and
					// 2, a missing player or a pending vinyl jog fall to vinylJog.
					if (!owner.jogVinylPending.get(deck) && 
							playButton2 != null &&
							playButton2.getButtonMode() != 2 &&
							playButton2.getButtonMode() != 0)
						owner.jogBy(deck, jogDirection);
					else
						owner.vinylJog(deck, jogDirection);
				} else {
					owner.vinylJog(deck, jogDirection);
				}
			// Vinyl mode off
			} else {
				// A null player skips this test and lands in jogBy.
				if (player != null && (!player.isActive() || 
						player.getModel().isCueEnabled() ||
						(MidiConsoleBinding.isScratchMode() &&
								owner.jogVinylPending.get(deck))))
					owner.searchJog(deck, jogDirection);
				else
					owner.jogBy(deck, jogDirection);
			}
			
		} else if (EksOtusRawController.midiMode == 1) {
			// Scratch mode is off only while browsing, and is then set to true rather than
			// restored to its earlier value.
			MidiConsoleBinding.setScratchMode(false);
			owner.browseFolders(deck, jogDirection);
			MidiConsoleBinding.setScratchMode(true);
		} else if (EksOtusRawController.midiMode == 2) {
			MidiConsoleBinding.setScratchMode(false);
			owner.browsePlaylist(deck, jogDirection);
			MidiConsoleBinding.setScratchMode(true);
		}

		owner.lastKnobValue = EksOtusRawController.knobValue;
	}
}
