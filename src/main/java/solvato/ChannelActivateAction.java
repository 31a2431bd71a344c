/*
 * Toggles the deck's function-keys mode only when the data value reaches midiMax; events with a
 * lower data value do nothing.
 */
package solvato;

class ChannelActivateAction extends ActionHandler
{
	final DenonHC4500Controller controller;

	
	ChannelActivateAction(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{
		if (event.getData2() >= this.controller.midiMax) 
		{
			//toggle function keys mode
			this.controller.toggleFunctionKeysMode(deck);
		}
	}
}
