/*
 * Native progress callback that writes each value straight into the owning BPM worker's progress
 * bar on the calling thread.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

class BpmProgressSetter
	extends NativeSwingSetter {

	// constructors
	final BpmAnalysisWorker owner;
	BpmProgressSetter (BpmAnalysisWorker _owner) {
		owner = _owner;
	}

	// methods
public
	void setValue (final int _value) {
		owner.progressDialog.getProgressBar().setValue (_value);
	}
}
