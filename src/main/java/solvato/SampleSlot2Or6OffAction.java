package solvato;

class SampleSlot2Or6OffAction extends ActionHandler
{
	final MidiPadController controller;

	
	SampleSlot2Or6OffAction(MidiPadController controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{
		// When isSecondMode is true, slot 6 is used; actionPerformed gets null, so the
		// target action must not read its event.
		if (this.controller.isSecondMode(deck))
		{
			// Slot 6
		    KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_OFF.id).actionPerformed(null);
		}
		else
		{
			// Slot 2
		    KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT2_OFF.id).actionPerformed(null);
		}
	}
}
