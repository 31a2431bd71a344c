package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Handles jog wheel movements: scratches, nudges or seeks depending on the
 * vinyl mode, the scratch mode and the state of the player
 */
class JogWheelHandler3 extends AbstractMidiAction {

	final VestaxDeckReceiver owner;
	
	/**
	 * Construct an action handler for the jog wheel
	 * @param owner the deck receiver that performs the jog actions
	 */
	JogWheelHandler3( VestaxDeckReceiver owner ) {
		this.owner = owner;
	}
	
	
	@Override
	public void handle( MidiMessage2 message, final int player_id ) {
		int s = owner.toSignedValue(message);

		SoundPlayer player = owner.getSoundPlayer( player_id );
        PlayButton2 button = null;
        if(player!=null)
            button = player.getPlayButton();

				// In vinyl mode, the wheel nudges only when scratch mode is on, no vinyl action is
				// pending, and a button exists with a mode other than 0 or 2. Otherwise it
				// scratches, including when there is no player.
				if (SystemPreferences.getInstance().isVinylMode()) {
					if (MidiControllerBase.isScratchMode()) {
                        // jogVinylPending must hold a Boolean for player_id; a missing entry
                        // throws when unboxed.
                        if (!owner.jogVinylPending.get(player_id) && button!=null && button.getButtonMode() != 2 && button.getButtonMode() != 0 )
                            owner.pitchJog(player_id, s);
						else
                            owner.jogScratch(player_id, s);
					} else
                        owner.jogScratch(player_id, s);
				} else if( player!=null && (!player.isActive() || player.getModel().isRunningAndPaused() || MidiControllerBase.isScratchMode() && owner.jogVinylPending.get(player_id))) {
                    // Seeks when the player is inactive, when it is paused while running, or when scratch
                    // mode is on with a vinyl action pending. A null player always nudges.
                    owner.searchJog(player_id, s);
				} else
                     owner.pitchJog(player_id, s);

		// Recorded after every movement, whichever branch ran.
		owner.lastJogDirection = VestaxDeckReceiver.jogDirection;
	}
}
