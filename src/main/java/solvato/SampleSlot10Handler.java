/*
 * Acts on a function-button press according to that button's configured mode; modes other than 0
 * and 1 leave the press unhandled.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

class SampleSlot10Handler extends AbstractMidiAction {
	SampleSlot10Handler(ActionMapFactory parent) {
		this.parent = parent;
	}

	final ActionMapFactory parent;

	@Override
	public void onFunctionButton(MidiEvent e, int targetIndex) {
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(targetIndex) == 0) {
			// Mode 0 triggers the global key action with a null event.
			KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_ON.key).actionPerformed(null);
		}
		else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(targetIndex) == 1) {
			// Mode 1 reuses the parent's MIDI action and passes it the same event and index.
			AbstractMidiAction action = (AbstractMidiAction) parent.getActionMap().get(ActionType.ACTION_SP_SET_LOOP_OUT);
			action.onFunctionButton(e, targetIndex);
		}
	}

}
