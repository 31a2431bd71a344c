/*
 * Flips the show-BPM-in-display preference on every event, without checking its data value, then
 * applies the new setting to the event's deck display.
 */
package solvato;

class BpmDisplayToggle extends ActionHandler
{
				
	final DenonHC4500Controller controller;
	
	
	BpmDisplayToggle(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{									
		this.controller.denonPrefs.showBPMInDisplay(!this.controller.denonPrefs.isShowBPMInDisplay());
		this.controller.updateBpmDisplay(deck, this.controller.denonPrefs.isShowBPMInDisplay());
	}

}
