package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

/**
 * Acts on a function-button event only in mode 0, firing the global slot-9-off key action with a
 * null event; every other mode ignores the event.
 */
class SampleSlot9OffHandler extends AbstractMidiAction {
	SampleSlot9OffHandler(ActionMapFactory parent) {
		this.parent = parent;
	}

	final ActionMapFactory parent;

	@Override
	public void onFunctionButton(MidiEvent e, int targetIndex) {
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(targetIndex) == 0) {
			KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT9_OFF.key).actionPerformed(null);
		}
	}
	
}
