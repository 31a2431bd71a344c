/*
 * Keeps a panel's visibility opposite to a toggle button's state: on each press the panel shows
 * when the button is deselected and hides when it is selected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

@SuppressWarnings("nls")
class ToggleVisibilityListener implements ActionListener
{
	final JPanel						panel;
	final JToggleButton				toggleButton;
	final ToggleDemoPanel	owner;

	ToggleVisibilityListener(ToggleDemoPanel owner, JPanel panel, JToggleButton connectButton) {
		this.owner = owner;
		this.panel = panel;
		this.toggleButton = connectButton;

	}

	public void actionPerformed(ActionEvent e) {
		panel.setVisible(!toggleButton.isSelected());
	}
}
