/*
 * Steps a volume fader by 2000 in a direction taken from data2, running on the Swing event thread.
 */
package solvato;

class SliderStepTask implements Runnable {

	SliderStepHandler parent;
	MidiEvent event;
	VolumeFader target;

	SliderStepTask(SliderStepHandler parent, MidiEvent event,
			VolumeFader target) {
		this.parent = parent;
		this.event = event;
		this.target = target;
	}

	public void run() {
		int target_value = event.getData2();
		int max = target.getMaximum();
		int delta = 2000;
		// Below 64 the value rises, clamped to the maximum: with max 10000 and value 9000, 9000 >=
		// 8000, so it becomes 10000. Above 64 it falls, floored at 0: a value of 1500 becomes 0.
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
