/*
 * Records per deck whether the back key is held, treating a data value at or above midiMax as
 * pressed and anything lower as released. In knob mode 0 it then passes every event, press or
 * release alike, to the tree/table mode switch handler.
 */
package solvato;

class BackKeyAction2 extends ActionHandler
{
	final DenonHC4500Controller controller;

	
	BackKeyAction2(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{		
		if (event.getData2() >= this.controller.midiMax) 
		{
			this.controller.denonPrefs.setBackKeyPressed(deck, true);
		}
		else 
		{
			this.controller.denonPrefs.setBackKeyPressed(deck, false);
		}
		
		if (this.controller.denonPrefs.getKnobMode(deck) == 0)
		{
			ActionHandler h = (ActionHandler) this.controller.getActionMap().get(MidiActionId.ACTION_FA_SWITCH_TREE_TABLE_MODE);
			h.handle(event, deck);
		}
	}
}
