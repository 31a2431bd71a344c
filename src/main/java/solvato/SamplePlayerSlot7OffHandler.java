/*
 * Fires the key-mapped slot 7 off action, with a null event, only when the function button mode
 * for the value is 0; in every other mode the event is ignored.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

/**
 * Sample player slot 7 off in function button mode 0.
 */
class SamplePlayerSlot7OffHandler
extends ActionHandler
{
	final ActionMapFactory owner;
	
	SamplePlayerSlot7OffHandler(ActionMapFactory owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int value)
	{
		
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(value) == 0)
		{
			KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_OFF.key).actionPerformed(null);
		}
		
	}

}
