/*
 * Sets the focused player in the console preferences from the event's data1: 107 selects player 1
 * and 108 selects player 2. Any other value leaves the focus as it was, and the deck argument is
 * ignored.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

class FocusPlayerHandler extends ActionHandler {
	
	final VestaxConsoleDevice mixer;
	
	FocusPlayerHandler(VestaxConsoleDevice m) {
		mixer = m;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		if (event.getData1() == 107)
			MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(1);
		if (event.getData1() == 108)
			MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(2);
	}


}
