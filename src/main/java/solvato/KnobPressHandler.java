package solvato;

class KnobPressHandler extends ActionHandler
{
	final DenonHC4500Controller controller;
	

	KnobPressHandler(DenonHC4500Controller controller)
	{		
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck)
	{
		ActionHandler h = null;
		
		int MODE = this.controller.denonPrefs.getKnobMode(deck);
		
		switch (MODE)
		{
			case 0:	// set timer task on key press, cancel on key release 
					// Press starts a 500 ms timer; if it fires, LongPressTask runs the long action
					// and sets this deck's flag.
					if (event.getCommand() == MidiMapStore.NOTE_ON_STATUS)
					{
						LongPressTask lpTask = new LongPressTask(this, deck, event);
						this.controller.jogTimer = new java.util.Timer();
						this.controller.jogTimer.schedule(lpTask, 500);
					}
					else if (event.getCommand() == MidiMapStore.NOTE_OFF_STATUS)
					{
						// Decks are 1-based. Once the long press fired, release skips the short
						// action and only stops the timer and clears the flag.
						this.controller.jogTimer.cancel();
						if (!this.controller.functionKeyStates[deck - 1])
						{	
							this.controller.jogTimer.purge();
							
							// do short press actions
							// switch user actions depending on whether treemode or tablemode
							if (this.controller.denonPrefs.isEnableFATreeMode())
							{														
								h = (ActionHandler) this.controller.getActionMap().get(ActionType.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP);
							}
							else
							{					
								h = (ActionHandler) this.controller.getActionMap().get(ActionType.ACTION_FA_ADD_TO_PLAYLIST);
							}
						}
						
						// reset the long press flag
						this.controller.functionKeyStates[deck - 1] = false;
					}
					break;
															
			// Mode 1 acts on press only; holding back moves the selection to the other playlist
			// instead of loading it.
			case 1:	if (event.getCommand() == MidiMapStore.NOTE_ON_STATUS)
					{
						if (this.controller.denonPrefs.isBackKeyPressed(deck))
						{
							h = (ActionHandler) this.controller.getActionMap().get(ActionType.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST);
						}
						else
						{
							h = (ActionHandler) this.controller.getActionMap().get(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
						}
					}
					break;
															
			// Mode 2 toggles effects on press; release does nothing.
			case 2:	if (event.getCommand() == MidiMapStore.NOTE_ON_STATUS)
					{
						h = (ActionHandler) this.controller.getActionMap().get(ActionType.ACTION_MIXER_EFFECTS_ONOFF);
					}
					break;
															
			default: break;
		}
				
		if (h != null)
		{
			h.handle(event, deck);
		}
				
	}
}
