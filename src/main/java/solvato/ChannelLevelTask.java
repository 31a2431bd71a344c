package solvato;

/**
 * Runnable queued by ChannelLevelHandler that sets the chosen slider from the event's data2
 * through setScaledValue2; data2 is read when the task runs, not when it was queued.
 */
class ChannelLevelTask implements Runnable {

	final AbstractMixerSlider slider;
	final MidiEvent event;
	final ChannelLevelHandler handler;

	ChannelLevelTask(final ChannelLevelHandler handler, final AbstractMixerSlider slider, final MidiEvent event) {
		this.handler = handler;
		this.slider = slider;
		this.event = event;
	}

	public void run() {
		final AbstractMixerSlider slider = this.slider;
		final MidiEvent event = this.event;
		slider.setScaledValue2(event.getData2());
	}
}
