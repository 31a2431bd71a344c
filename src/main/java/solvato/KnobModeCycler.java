/*
 * Advances a deck's knob mode in an order set by the effects mode. In effects mode 0 the order is
 * 0 → 2 → 1 → 0; in effects mode 1 it is 0 → 1 → 0, and mode 2 drops back to 0. Every change to
 * mode 0 moves focus to the file-archive table, and going to 1 in effects mode 1 focuses the
 * deck's playlist view. Any other effects-mode value leaves the knob mode unchanged.
 */
package solvato;

class KnobModeCycler extends ActionHandler
{
	final DenonHC4500Controller controller;
	

	KnobModeCycler(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck)
	{		
		int MODE = this.controller.denonPrefs.getKnobMode(deck);
		
		if (this.controller.denonPrefs.getEffectsMode() == 0)
		{
			switch (MODE)
			{
				case 0:	this.controller.denonPrefs.setKnobMode(deck, 2);
						break;
																
				case 1:	FocusOrderPolicy.getInstance().setFocus(FilearchivePanel.getInstance().getFilearchiveModel());
						this.controller.denonPrefs.setKnobMode(deck, 0);	
						break;
																
				case 2:	this.controller.denonPrefs.setKnobMode(deck, 1);
						break;
																
				default: break;
				}
		}
		else if (this.controller.denonPrefs.getEffectsMode() == 1)
		{
			switch (MODE)
			{
				case 0:	FocusOrderPolicy.getInstance().setFocus(controller.getDeck(deck).getPlaylist().getView());
						this.controller.denonPrefs.setKnobMode(deck, 1);
						break;
																
				case 1:	FocusOrderPolicy.getInstance().setFocus(FilearchivePanel.getInstance().getFilearchiveModel());
						this.controller.denonPrefs.setKnobMode(deck, 0);	
						break;
																
				case 2:	FocusOrderPolicy.getInstance().setFocus(FilearchivePanel.getInstance().getFilearchiveModel());
						this.controller.denonPrefs.setKnobMode(deck, 0);
						break;
																
				default: break;
				}
		}
		
	}
}
