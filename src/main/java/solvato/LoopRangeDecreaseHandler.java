/*
 * Forwards the event to the ACTION_SP_SET_LOOP_RANGE_DECREASE handler only when data2 is at least
 * mixer.midiMax and that handler is mapped. Focus 1 targets deck 1, any other focus targets deck
 * 2, and the incoming deck is ignored.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

class LoopRangeDecreaseHandler extends ActionHandler {
	
	final VestaxConsoleDevice mixer;
	
	LoopRangeDecreaseHandler(VestaxConsoleDevice mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public void handle(MidiEvent event, int deck) {
		int focus = MidiPreferences_VestaxConsole.getInstance().getFocusedPlayer();
		int value = event.getData2();
		ActionHandler hdl = (ActionHandler)mixer.getActionMap().get(ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		
		if (value >= mixer.midiMax && hdl != null) {
			if (focus == 1)
				hdl.handle(event, 1);
			else
				hdl.handle(event, 2);
		}
	}
}
