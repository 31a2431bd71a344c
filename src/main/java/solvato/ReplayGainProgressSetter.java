/*
 * Native progress callback that passes each value to the event thread as a ReplayGainProgressTask
 * for the owning worker's progress bar.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.SwingUtilities;

/**
 * Just an internal helper
 */
class ReplayGainProgressSetter
	extends NativeSwingSetter {

	// constructors
	final ReplayGainWorker owner;

	ReplayGainProgressSetter (ReplayGainWorker _owner) {
		owner = _owner;
	}

	// methods
public void setValue (final int _value) {
		SwingUtilities.invokeLater (new ReplayGainProgressTask (this, _value));
	}
}
