/*
 * Panel that reapplies the theme's table header background after every look-and-feel update.
 */
package solvato;

import javax.swing.JPanel;

class EqFxPanel extends JPanel {
	final MiddleConsolePanel owner;

	EqFxPanel(final MiddleConsolePanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		setBackground(ThemeManager.colorTableHeaderBg);
	}
}
