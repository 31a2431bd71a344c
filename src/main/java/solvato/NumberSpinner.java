/*
 * JSpinner with a number model, plus getters that read the current value as int or double.
 */
package solvato;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner over numbers that reads its value as int or double.
 */
public class NumberSpinner extends JSpinner {

	public NumberSpinner() {
		// The default SpinnerNumberModel starts at 0, steps by 1 and has no bounds.
		super(new SpinnerNumberModel());
	}

	public NumberSpinner(SpinnerNumberModel model) {
		super(model);
	}

	public int getIntValue() {
		// intValue truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
		return ((Number) getValue()).intValue();
	}

	public double getDoubleValue() {
		return ((Number) getValue()).doubleValue();
	}
}
