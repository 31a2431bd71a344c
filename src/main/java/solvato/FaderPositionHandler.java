/*
 * Inverts the fader's MIDI value and queues a pitch update on the Swing event thread, choosing the
 * key-slider task or the fader task from the console preference.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.SwingUtilities;

class FaderPositionHandler extends ActionHandler {
	
	final VestaxConsoleDevice mixer;
	
	FaderPositionHandler(VestaxConsoleDevice mixer) {
		this.mixer = mixer;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		// The value is flipped across the 0–127 range: data2 of 127 becomes 0, and data2 of 0
		// becomes 127.
		int value = 127 - event.getData2();
		int inverted_data2 = 127 - event.getData2();
		int blafo = 16121;
		int blafo2 = event.getData1() * event.getData2();
		
		
		// The preference is read for each event, so a change takes effect on the next fader move.
		if (MidiPreferences_VestaxConsole.getInstance().isKeySliderActive())
			SwingUtilities.invokeLater( new KeySliderUpdateTask(this, deck, value));
		else
			SwingUtilities.invokeLater( new FaderUpdateTask(this, deck, value));
	}


}
