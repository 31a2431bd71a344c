/*
 * Swing change listener that shows the master volume control's scaled value, truncated to int, on
 * the LCD as level 1, but only when it differs from the last value seen.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MasterVolumeListener implements ChangeListener {

	final MidiConsoleBinding mixer;

	public double lastValue;

	MasterVolumeListener(final MidiConsoleBinding mixer) {
		this.mixer = mixer;
		this.lastValue = 0.0D;
	}

	public void stateChanged(final ChangeEvent changeEvent) {
		final MidiConsoleBinding binding = this.mixer;
		final double f = binding.masterVolumeControl.getScaledValue();
		if (f != lastValue)
			   DenonLcdController.getInstance().showLevel(1, (int) f);
		// lastValue starts at 0.0, so an initial value of 0 is not shown.
		lastValue = f;
	}
}
