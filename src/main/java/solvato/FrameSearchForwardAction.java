/*
 * Mirror of FrameSearchBackwardAction with a delta of +0.2; data values below midiMax, such as a
 * release, start no worker.
 */
package solvato;

/**
 * Frame search forward: each press of the button moves the deck's position one small step
 * forward.
 */
class FrameSearchForwardAction extends ActionHandler {
	final MidiControllerBase controller;

	FrameSearchForwardAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			new ValueUpdateWorker(controller, deck, 0.2).execute();
		}
	}
}
