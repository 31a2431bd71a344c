package solvato;

class SampleSlot1Or5OffAction extends ActionHandler
{
	final MidiPadController controller;

	
	SampleSlot1Or5OffAction(MidiPadController controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{
		// When isSecondMode is true, slot 5 is used; actionPerformed gets null, so the
		// target action must not read its event.
		if (this.controller.isSecondMode(deck))
		{
			// Slot 5
		    KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_OFF.id).actionPerformed(null);
		}
		else
		{
			// Slot 1
		    KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT1_OFF.id).actionPerformed(null);
		}
	}
}
