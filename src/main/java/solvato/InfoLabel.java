/*
 * Every constructor passes its arguments straight to the matching JLabel constructor; the class
 * adds no behaviour of its own, so only its type sets these labels apart.
 */
package solvato;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label for explanations and field captions on settings panels.
 */
public class InfoLabel extends JLabel {

	public InfoLabel() {
		super();
	}

	public InfoLabel(String text) {
		super(text);
	}

	public InfoLabel(Icon icon) {
		super(icon);
	}

	public InfoLabel(Icon icon, int horizontalAlignment) {
		super(icon, horizontalAlignment);
	}

	public InfoLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}

	public InfoLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}
}
