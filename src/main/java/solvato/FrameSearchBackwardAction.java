/*
 * Only a message whose second data byte reaches the controller's midiMax acts; each one starts its
 * own ValueUpdateWorker with a delta of -0.2 for the deck.
 */
package solvato;

/**
 * Frame search backward: each press of the button moves the deck's position one small step
 * backward.
 */
class FrameSearchBackwardAction extends ActionHandler {
	final MidiControllerBase controller;

	FrameSearchBackwardAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			new ValueUpdateWorker(controller, deck, -0.2).execute();
		}
	}
}
