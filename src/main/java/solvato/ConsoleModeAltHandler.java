/*
 * Switches the console between folder browsing and its configured MIDI mode, depending on whether
 * the button value reaches the controller's switch threshold, and queues a task that selects and
 * focuses the track table.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class ConsoleModeAltHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	ConsoleModeAltHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		// The focus task is queued before the state change but runs later on the Swing event
		// thread, whichever branch below is taken.
		SwingUtilities.invokeLater(new ConsoleSelectTask(this));

		int data2 = event.getData2();
		if (data2 >= controller.switchThreshold) {
			// pendingReset makes the next jog event in ConsoleTrackHandler disable the controller
			// and act on group -1; mode 1 there means folder browsing.
			controller.pendingReset = true;
			HerculesDeckController.consoleMode = 1;
		} else {
			controller.pendingReset = false;
			HerculesDeckController.consoleMode = MidiPreferences_HerculesConsole
					.getInstance().getConsoleMidiMode();
		}
	}
}
