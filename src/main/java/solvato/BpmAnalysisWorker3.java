/*
 * Adds nothing to BpmAnalysisWorker; the track list passes straight to its constructor.
 */
package solvato;

import java.util.ArrayList;

/**
 * BPM analysis of the tracks selected in a list, run like any other BPM analysis.
 */
class BpmAnalysisWorker3 extends BpmAnalysisWorker {

	BpmAnalysisWorker3(ArrayList tracks) {
		super(tracks);
	}
}
