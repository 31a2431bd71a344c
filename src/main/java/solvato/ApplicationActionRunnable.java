/*
 * On the event thread, activates the MixerPanel2 crossfader only when the message's getData2 value
 * is at least the controller's midiCenter; lower values do nothing.
 */
package solvato;

class ApplicationActionRunnable implements Runnable {
	final MidiMessage2 event;
	final ApplicationActionHandler owner;

	ApplicationActionRunnable(final ApplicationActionHandler inHandler, final MidiMessage2 inEvent) {
		owner = inHandler;
		event = inEvent;
	}

	public void run() {
		if (event.getData2() >= owner.controller.midiCenter) {
			MixerPanel2.getInstance().getCenterPanel().getCrossfader().activate();
		}
	}
}
