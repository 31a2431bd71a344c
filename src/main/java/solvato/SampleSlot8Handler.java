package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

/**
 * Acts on a function-button press according to that button's configured mode; every mode other
 * than 0 takes the delegating branch.
 */
class SampleSlot8Handler extends AbstractMidiAction {
	SampleSlot8Handler(ActionMapFactory parent) {
		this.parent = parent;
	}

	final ActionMapFactory parent;

	@Override
	public void onFunctionButton(MidiEvent e, int targetIndex) {
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(targetIndex) == 0) {
			// Mode 0 triggers the global key action with a null event.
			KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_ON.key).actionPerformed(null);
		}
		else {
			// Any nonzero mode reuses the parent's MIDI action and passes it the same event and
			// index.
			AbstractMidiAction action = (AbstractMidiAction) parent.getActionMap().get(ActionType.ACTION_SP_SET_LOOP_RANGE_4);
			action.onFunctionButton(e, targetIndex);
		}
	}

}
