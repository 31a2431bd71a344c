/*
 * Scheduled by TimeModeLongPressHandler 500 ms after a time-mode key press. When it fires, it
 * flags the long press for its 1-based deck and runs the show-BPM-in-display action, so the later
 * release skips the short time-mode action.
 */
package solvato;

// Task which is executed, when the timer expires

class TimeModeLongPressTask extends java.util.TimerTask
{
	final int knob;
	final MidiEvent event;
	final TimeModeLongPressHandler owner;
	
	
	TimeModeLongPressTask(TimeModeLongPressHandler owner, int knob, MidiEvent event)
	{
		this.owner = owner;
		this.knob = knob;
		this.event = event;
	}
	
	
	@Override
	public void run() 
	{
		this.owner.controller.timeModeStates[this.knob - 1] = true;	
		ActionHandler h = (ActionHandler) this.owner.controller.getActionMap().get(MidiActionId.ACTION_SP_SHOW_BPM_IN_DISPLAY);
		h.handle(this.event, this.knob);
	}
}
