/*
 * Toggles the controller's selected folder on every event, whatever its data value.
 */
package solvato;

class RefreshAction2 extends ActionHandler
{
	final DenonHC4500Controller controller;

	
	RefreshAction2(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{
		this.controller.toggleSelectedFolder();
	}
}
