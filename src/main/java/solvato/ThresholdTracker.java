package solvato;

class ThresholdTracker extends ActionHandler {

	boolean wasAboveThreshold = false;

	final MidiConsoleBinding mixer;

	ThresholdTracker(final MidiConsoleBinding mixer) {
		super();
		this.mixer = mixer;
	}

	@Override
	public void handle(final MidiEvent event, final int i) {
		final boolean above = event.getData2() >= mixer.midiMax;
		// CueHoldHandler reads aboveThreshold to choose between a cue jump and a cue button click.
		mixer.aboveThreshold = above;
	}
}
