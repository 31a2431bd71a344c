/*
 * Scheduled by KnobPressHandler 500 ms after a knob press in knob mode 0. When it fires with tree
 * mode off, it runs the ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE handler for that deck.
 */
package solvato;

// Task which is executed, when the timer expires

class LongPressTask extends java.util.TimerTask
{
	final int knob;
	final MidiEvent event;
	final KnobPressHandler owner;
	
	
	LongPressTask(KnobPressHandler owner, int knob, MidiEvent event)
	{
		this.owner = owner;
		this.knob = knob;
		this.event = event;
	}
	
	
	@Override
	public void run() 
	{
		if (!this.owner.controller.denonPrefs.isEnableFATreeMode())
		{
			// Marks the long press as done, so the later release skips the short-press action;
			// knob is 1-based, so deck 1 uses index 0.
			this.owner.controller.functionKeyStates[this.knob - 1] = true;
			ActionHandler h = (ActionHandler) this.owner.controller.getActionMap().get(MidiActionId.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE);
			h.handle(this.event, this.knob);
		}
	}
}
