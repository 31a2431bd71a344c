package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner for the scratch sensitivity. Every change is saved straight to MidiPreferences, and key
 * mappings are off while it has focus.
 */
public class ScratchSensitivitySpinner extends NumberSpinner implements FocusListener, ChangeListener {

	private SpinnerNumberModel model;
	private double step = 0.1;
	private double value = 1.00;
	private double minimum = 0.1;
	private double maximum = 10;

	public ScratchSensitivitySpinner() {
		putClientProperty("JComponent.sizeVariant", "small");
		// get the current scratch sensitivity value
		value = MidiPreferences.getInstance().getScratchSensitivityValue();
		// value might be out of range, so correct it first
		if (value < minimum)
			value = minimum;
		else if (value > maximum)
			value = maximum;
		// The clamp above is needed because SpinnerNumberModel rejects an initial value outside
		// minimum..maximum; a stored 12 becomes 10.
		setSpinnerModel( new SpinnerNumberModel(value, minimum, maximum, step)); // initial value, min, max, step
		addChangeListener(this);
		addFocusListener(this);
	}

	public void setSpinnerModel(SpinnerNumberModel model) {
		this.model = model;
		this.setModel(model);
	}

	public void setStep(double s) {
		step = s;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setMinimum(double m) {
		minimum = m;
	}

	public void setMaximum(double m) {
		maximum = m;
	}

	public void stateChanged(ChangeEvent e) {
		// Fires on every step, so each change is saved at once.
		MidiPreferences.getInstance().setScratchSensitivityValue(getDoubleValue());
	}

	/**
	 * Invoked when a component gains the keyboard focus.
	 */
	public void focusGained(FocusEvent e) {
		// disable key actions
		KeyMappingManager.getInstance().disableActions();
	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent e) {
		// Turns the key actions back on after focusGained turned them off; the two calls must stay
		// paired.
		KeyMappingManager.getInstance().enableActions();
	}

}
