package solvato;

class TimeModeLongPressHandler extends ActionHandler
{
	final DenonHC4500Controller controller;

	
	TimeModeLongPressHandler(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck)
	{
		// Press starts a 500 ms timer; if it fires, the task runs the show-BPM action and sets
		// this deck's flag.
		if (event.getCommand() == MidiMapStore.NOTE_ON_STATUS)
		{
			TimeModeLongPressTask ltask = new TimeModeLongPressTask(this, deck, event);
			this.controller.blinkTimer = new java.util.Timer();
			this.controller.blinkTimer.schedule(ltask, 500);
		}
		else if (event.getCommand() == MidiMapStore.NOTE_OFF_STATUS)
		{	
			// After a fired long press, release stops the timer and clears the flag; otherwise it
			// cancels the timer and runs time mode.
			if (!this.controller.timeModeStates[deck - 1])
			{	
				this.controller.blinkTimer.cancel();
				this.controller.blinkTimer.purge();	
					
				// do short press actions
				ActionHandler h = (ActionHandler) this.controller.getActionMap().get(MidiActionId.ACTION_SP_TIME_MODE);
				h.handle(event, deck);
			}
			else
			{
				this.controller.blinkTimer.cancel();
			}
			
			// reset timemode so short function can be called again
			this.controller.timeModeStates[deck - 1] = false;						
		}
	}
}
