package solvato;

import javax.swing.JToggleButton;

/**
 * A button of the sample player: selected while its slot plays.
 */
public class ControlBase extends JToggleButton {

	public ControlBase() {
		super();
	}
}
