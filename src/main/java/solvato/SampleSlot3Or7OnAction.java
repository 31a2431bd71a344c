package solvato;

class SampleSlot3Or7OnAction extends ActionHandler
{
	final MidiPadController controller;

	
	SampleSlot3Or7OnAction(MidiPadController controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{
		// When isSecondMode is true, slot 7 is used; actionPerformed gets null, so the
		// target action must not read its event.
		if (this.controller.isSecondMode(deck))
		{
			// Slot 7
		    KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_ON.id).actionPerformed(null);
		}
		else
		{
			// Slot 3
		    KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT3_ON.id).actionPerformed(null);
		}
	}
}
