/*
 * On a press (data at or above midiMax), flips the file-archive tree mode preference and moves
 * keyboard focus to match. Focus goes to the group tree when tree mode is now on, and to the track
 * table when it is now off.
 */
package solvato;

class FaTreeModeToggle extends ActionHandler
{
	final DenonHC4500Controller controller;

	
	FaTreeModeToggle(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{	
		if (event.getData2() >= this.controller.midiMax) 
		{
			this.controller.denonPrefs.setEnableFATreeMode(!this.controller.denonPrefs.isEnableFATreeMode());
			
			if (this.controller.denonPrefs.isEnableFATreeMode())
			{
				FileArchiveTree gt = FilearchivePanel.getInstance().getGroupTree();
				FocusOrderPolicy.getInstance().setFocus(gt);
			}
			else // switch back to table
			{
				TrackTable tt = FilearchivePanel.getInstance().getFilearchiveModel();
				FocusOrderPolicy.getInstance().setFocus(tt);
			}
		}
	}
}
