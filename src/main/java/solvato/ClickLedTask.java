/*
 * Clicks the right loop-beat button of the indexed deck, then forwards the event to the loop-range
 * LED handler if one is registered.
 */
package solvato;

class ClickLedTask implements Runnable {
	
	final int index;
	final MidiEvent event;
	final ClickLedAction action;
	
	
	ClickLedTask(ClickLedAction action, int index, MidiEvent event) {
		this.action = action;
		this.index = index;
		this.event = event;
	}

	@Override
	public void run() {
		action.owner.getDeck(index).getLoopBeatRightButton().doClick();
		ActionHandler actionHandler = (ActionHandler) action.owner.getActionMap().get(ActionType.ACTION_SP_SET_LOOP_RANGE_LED);
		if (actionHandler != null) 
			actionHandler.handle(event, index);
		
	}

}
