/*
 * Steps a gain knob by 5 in a direction taken from data2, running on the Swing event thread.
 */
package solvato;

class FaderStepTask implements Runnable {

	FaderStepHandler parent;
	MidiEvent event;
	AbstractMixerSlider target;

	FaderStepTask(FaderStepHandler parent, MidiEvent event,
			AbstractMixerSlider target) {
		this.parent = parent;
		this.event = event;
		this.target = target;
	}

	public void run() {
		int target_value = event.getData2();
		int max = target.getMaximum();
		int delta = 5;
		// Below 64 the value rises, clamped to the maximum: with max 100 and value 97, 97 >= 95,
		// so it becomes 100. Above 64 it falls, floored at 0.
		if (target_value < 64) {
			if (target.getValue() >= max - delta)
				target_value = max;
			else
				target_value = target.getValue() + delta;
		} else if (target_value > 64) {
			if (target.getValue() <= delta)
				target_value = 0;
			else
				target_value = target.getValue() - delta;
		}
		target.setValue(target_value);
	}
}
