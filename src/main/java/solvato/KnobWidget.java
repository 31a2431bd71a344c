/*
 * A captioned toggle button that never paints a focus indicator, as set once in the constructor.
 */
package solvato;

import javax.swing.JToggleButton;

/**
 * A selectable console button (deck, playlist or equalizer selector) with a caption.
 */
public class KnobWidget extends JToggleButton {

	public KnobWidget(String text) {
		super(text);
		setFocusPainted(false);
	}
}
