/*
 * Swing change listener that shows the cue volume control's scaled value, truncated to int, on the
 * LCD as level 2, but only when it differs from the last value seen.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CueVolumeListener implements ChangeListener {

	final MidiConsoleBinding mixer;

	public double lastValue;

	CueVolumeListener(final MidiConsoleBinding mixer) {
		this.mixer = mixer;
		this.lastValue = 0.0D;
	}

	public void stateChanged(final ChangeEvent changeEvent) {
		final MidiConsoleBinding binding = this.mixer;
		final double f = binding.cueVolumeControl.getScaledValue();
		if (f != lastValue)
			   DenonLcdController.getInstance().showLevel(2, (int) f);
		// lastValue starts at 0.0, so an initial value of 0 is not shown.
		lastValue = f;
	}
}
