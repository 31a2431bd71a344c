/*
 * Both constructors turn opacity off after the superclass call, so the button paints no background
 * of its own.
 */
package solvato;

import javax.swing.JRadioButton;

/**
 * The program's radio button; transparent, so it sits on skinned panels.
 */
public class RadioButton extends JRadioButton {

	public RadioButton() {
		super();
		setOpaque(false);
	}

	public RadioButton(String text) {
		super(text);
		setOpaque(false);
	}

}
