package solvato;

import com.solvato.preferences.SystemPreferences;

class SecondDeckSelectTrigger extends AbstractMidiAction {
	final DenonSc2000Controller owner;

	SecondDeckSelectTrigger(DenonSc2000Controller owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		// The value comes from centeredValue, not from toRelativeValue.
		int value = owner.centeredValue(event);
		SoundPlayer player = owner.getDeck(deck);
		PlayButton2 play = null;
		if (player != null) {
			play = player.getPlayButton();
		}
		if (SystemPreferences.getInstance().isVinylMode()) {
			// In vinyl mode it bends the pitch only when no vinyl action is pending and the button
			// mode is neither 0 nor 2; otherwise it scratches.
			if (!owner.vinylPending.get(deck) && play != null
					&& play.getButtonMode() != 2
					&& play.getButtonMode() != 0) {
				owner.onPitchJog(deck, value);
			} else {
				owner.onVinylJog(deck, value);
			}
		} else {
			// An inactive player or one paused while running is searched; a null player falls through to the bend.
			if (player != null && (!player.isActive()
					|| player.getModel().isRunningAndPaused())) {
				owner.onSearchJog(deck, value);
			} else {
				owner.onPitchJog(deck, value);
			}
		}
		// The action mode is reset after every event.
		owner.lastActionMode = DenonSc2000Controller.DEFAULT_ACTION_MODE;
	}
}
