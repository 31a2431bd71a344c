/*
 * Event-thread task that sets the replay gain worker's progress bar to one stored value.
 */
package solvato;

class ReplayGainProgressTask implements Runnable {

	// constructors
	final int value;
	final ReplayGainProgressSetter owner;

	ReplayGainProgressTask (ReplayGainProgressSetter _owner, int _value) {
		owner = _owner;
		value = _value;
	}

public
	void run () {
		owner.owner.progressDialog.getProgressBar().setValue (value);
	}
}
