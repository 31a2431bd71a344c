/*
 * Clicks the left loop-beat button of the event's deck and then passes the same event to the
 * loop-range LED handler.
 */
package solvato;

class AltClickLedTask implements Runnable {
	
	final int index;
	final MidiEvent event;
	final AltClickLedAction action;
	
	
	AltClickLedTask(AltClickLedAction action, int index, MidiEvent event) {
		this.action = action;
		this.index = index;
		this.event = event;
	}

	@Override
	public void run() {
		action.owner.getDeck(index).getLoopBeatLeftButton().doClick();
		// The LED step runs only when an action is registered under ACTION_SP_SET_LOOP_RANGE_LED;
		// it runs after the click.
		ActionHandler actionHandler = (ActionHandler) action.owner.getActionMap().get(ActionType.ACTION_SP_SET_LOOP_RANGE_LED);
		if (actionHandler != null) 
			actionHandler.handle(event, index);
		
	}

}
