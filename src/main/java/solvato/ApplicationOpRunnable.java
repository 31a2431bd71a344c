/*
 * On the event thread, resets the MixerPanel2 crossfader value when getData2 of the message is
 * midiCenter or higher; lower values do nothing.
 */
package solvato;

class ApplicationOpRunnable implements Runnable {
	final MidiMessage2 event;
	final ApplicationOpHandler owner;

	ApplicationOpRunnable(final ApplicationOpHandler inHandler, final MidiMessage2 inEvent) {
		owner = inHandler;
		event = inEvent;
	}

	public void run() {
		if (event.getData2() >= owner.controller.midiCenter) {
			MixerPanel2.getInstance().getCenterPanel().getCrossfader().resetValue();
		}
	}
}
