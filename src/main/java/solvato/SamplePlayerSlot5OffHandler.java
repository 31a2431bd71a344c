/*
 * Routes a console event by the function button mode looked up for its value. Mode 0 fires the
 * key-mapped slot 5 off action with a null event. Mode 1 hands the same event and value to the
 * owner's loop activate handler. Any other mode does nothing.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

/**
 * In function button mode 0 turns sample player slot 5 off,
 * in mode 1 activates the loop.
 */
class SamplePlayerSlot5OffHandler
extends ActionHandler
{
	final ActionMapFactory owner;
	
	SamplePlayerSlot5OffHandler(ActionMapFactory owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int value)
	{
		
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(value) == 0)
		{
			KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_OFF.key).actionPerformed(null);
		}
		else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(value) == 1)
		{
			((ActionHandler)owner.getActionMap().get(ActionType.ACTION_SP_SET_LOOP_ACTIVATE)).handle(event, value);
		}
	
	}

}
