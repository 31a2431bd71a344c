/*
 * Runs on the Swing event thread and applies the event's data2 to one deck's volume fader;
 * midiValue holds the deck number passed in.
 */
package solvato;

class VolumeTask implements Runnable {

	final MidiEvent midiEvent;
	final int midiValue;

	final VolumeHandler handler;

	VolumeTask(VolumeHandler handler, MidiEvent event, int deck) {
		this.handler = handler;
		this.midiEvent = event;
		this.midiValue = deck;
	}

	public void run() {
		int dataValue = midiEvent.getData2();

		VolumeFader volumeFader;
		// Deck 1 takes the left panel's fader; any other value, 0 included, takes the right.
		if (midiValue == 1)
			volumeFader = MixerPanel2.getInstance().getLeftPanel()
					.getVolumeFader();
		else
			volumeFader = MixerPanel2.getInstance().getRightPanel()
					.getVolumeFader();

		// Scales 0 to 127 by 10000/128, so 64 gives 5000 and 127 gives 9921.875, just under 10000.
		volumeFader.setScaledValue(dataValue * 10000.0 / 128);
	}
}
