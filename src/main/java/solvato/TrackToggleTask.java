/*
 * On the Swing event thread, toggles the loop-in control of the deck at the given index.
 */
package solvato;

class TrackToggleTask implements Runnable {

	final int index;
	final TrackToggleAction action;

	TrackToggleTask(TrackToggleAction action, int index) {
		this.action = action;
		this.index = index;
	}

	@Override
	public void run() {
		action.owner.getDeck(index).getLoopIn().toggle();
	}

}
