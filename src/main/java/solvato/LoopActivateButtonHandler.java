/*
 * Handles a loop-activate button. It sets the given deck's loop beat button to LOOP_RANGE_4 on
 * every event, press or release. When data2 reaches mixer.midiMax and a loop-activate handler is
 * mapped, it forwards the event to the focused player.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

class LoopActivateButtonHandler extends ActionHandler {
	
	final VestaxConsoleDevice mixer;
	
	LoopActivateButtonHandler(VestaxConsoleDevice mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public void handle(MidiEvent event, int deck) {
		int focus = MidiPreferences_VestaxConsole.getInstance().getFocusedPlayer();
		int value = event.getData2();
		ActionHandler hdl = (ActionHandler)mixer.getActionMap().get(ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
		LoopBeatButton button = mixer.getPlayer(deck).getLoopBeatButton();
		button.setRange(LoopRange.LOOP_RANGE_4);
		
		if (value >= mixer.midiMax && hdl != null) {
			if (focus == 1) {
				// The LED is set to the inverse of the button's selection, which is read before
				// the forwarded handler runs. Focus 1 drives pitchUpKey, and any other focus
				// drives pitchDownKey and deck 2.
				mixer.setLed(mixer.pitchUpKey, !button.isSelected());
				hdl.handle(event, 1);
			}
			else {
				mixer.setLed(mixer.pitchDownKey, !button.isSelected());
				hdl.handle(event, 2);
			}
		}
	}
	
}
