/*
 * Routes a knob scroll event to the handler for the deck's current knob mode: mode 0 scrolls the
 * file archive, mode 1 scrolls the playlist, and mode 2 controls the mixer effects.
 */
package solvato;

class KnobModeScrollDispatcher extends ActionHandler
{
	final DenonHC4500Controller controller;
	

	KnobModeScrollDispatcher(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck)
	{
		// dispatch the scroll event to the action of the current knob mode
		ActionHandler h = null;

		switch (this.controller.denonPrefs.getKnobMode(deck))
		{
			case 0:	h = (ActionHandler) this.controller.getActionMap().get(MidiActionId.ACTION_FA_SCROLL);
					break;
															
			case 1:	h = (ActionHandler) this.controller.getActionMap().get(ActionType.ACTION_PL_SCROLL);
					break;
															
			case 2:	h = (ActionHandler) this.controller.getActionMap().get(ActionType.ACTION_MIXER_CONTROL_EFFECTS);
					break;
															
			default: break;
		}
		
		// Any other knob mode leaves h null, so the event is dropped.
		if (h != null)
		{
			h.handle(event, deck);
		}

	}
}
