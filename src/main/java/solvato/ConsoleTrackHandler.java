/*
 * Routes each jog-wheel event by the shared static console mode. Mode 0 drives the deck player
 * with pitch, vinyl or search jog, mode 1 browses folders and mode 2 browses the playlist. The
 * tick slot is taken first, and the jog state returns to its default after every event.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class ConsoleTrackHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	ConsoleTrackHandler(HerculesDeckController controller) {
		this.controller = controller;
	}

	@Override
	public void handle(MidiEvent event, int groupId) {
		int slot = controller.tickSnapshotStart(event);
		// A reset armed by the console mode buttons disables the controller and sends this tick to
		// group -1.
		if (controller.pendingReset) {
			controller.enabled = false;
			groupId = -1;
		}
		if (HerculesDeckController.consoleMode == 0) {
			SoundPlayer player = controller.getPlayer(groupId);
			PlayButton2 playButton = null;
			if (player != null) {
				 playButton = player.getPlayButton();
			}
			// In vinyl mode with scratch enabled, pitch jog is used only when the wheel is
			// untouched and the play button is in a mode other than 0 or 2; every other case uses
			// vinyl jog.
			if (SystemPreferences.getInstance().isVinylMode()) {
				if (MidiConsoleBinding.isScratchMode())
                	if (!controller.jogTouched.get(groupId) && playButton != null && playButton.getButtonMode() != 2 && playButton.getButtonMode() != 0) 
                		controller.pitchJog(groupId, slot);
                	else controller.vinylJog(groupId, slot);
				else
	                controller.vinylJog(groupId, slot);
			} else if (player == null || (player.isPlaying() && !player.getModel().isPaused() && (!MidiConsoleBinding.isScratchMode() || !controller.jogTouched.get(groupId)))) {
                // Reached outside vinyl mode when there is no player, or when the player is
                // playing, not paused, and not held by the wheel in scratch mode; any other case
                // search-jogs.
                controller.pitchJog(groupId, slot);
            } else {
                controller.searchJog(groupId, slot);
            }
		} else if (HerculesDeckController.consoleMode == 1)
			controller.browseFolders(groupId, slot);
		else if (HerculesDeckController.consoleMode == 2)
			controller.browsePlaylist(groupId, slot);
		controller.jogState = HerculesDeckController.defaultJogState;
	}
}
