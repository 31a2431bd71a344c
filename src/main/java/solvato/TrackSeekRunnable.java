/*
 * On the event thread, passes the message's getData2 value together with the controller's
 * midiCenter to setPitchFromMidi on the pitch slider of the deck at slot.
 */
package solvato;

class TrackSeekRunnable implements Runnable {
	final int slot;
	final MidiMessage2 event;
	final RelativeSeekHandler owner;

	TrackSeekRunnable(final RelativeSeekHandler inHandler, final int inSlot, final MidiMessage2 inEvent) {
		owner = inHandler;
		slot = inSlot;
		event = inEvent;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchSlider().setPitchFromMidi(event.getData2(), owner.controller.midiCenter);
	}
}
