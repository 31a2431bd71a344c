/*
 * Clicks the indexed deck's loop-beat button on the Swing event thread, with a press time of zero.
 */
package solvato;

class TrackTriggerTask implements Runnable {

	final int index;
	final TrackTriggerAction action;

	TrackTriggerTask(TrackTriggerAction action, int index) {
		this.action = action;
		this.index = index;
	}

	@Override
	public void run() {
		action.owner.getDeck(index).getLoopBeatButton().doClick(0);
	}

}
