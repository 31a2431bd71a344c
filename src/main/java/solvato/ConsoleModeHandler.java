/*
 * Handles the console mode button. At or above the switch threshold it enables the controller and
 * forces folder-browse mode 1. Below it, it restores the preferred MIDI mode and leaves no-focus
 * mode if the controller was enabled. Either way it queues focusing of the archive group tree.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class ConsoleModeHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	ConsoleModeHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		SwingUtilities.invokeLater(new ConsoleRefreshTask(this));

		int data2 = event.getData2();
		if (data2 >= controller.switchThreshold) {
			controller.enabled = true;
			// Arms the reset that ConsoleTrackHandler consumes on the next jog tick, where it
			// disables the controller and redirects that tick to group -1.
			controller.pendingReset = true;
			HerculesDeckController.consoleMode = 1;
		} else {
			controller.pendingReset = false;
			HerculesDeckController.consoleMode = MidiPreferences_HerculesConsole
					.getInstance().getConsoleMidiMode();
			if (controller.enabled) {
				controller.exitNoFocusMode();
			}
		}
	}
}
