/*
 * Panel that resets its background to the theme's table header colour whenever its UI is updated.
 */
package solvato;

import javax.swing.JPanel;

class ThemedPanel3 extends JPanel {
	final MiddleConsolePanel owner;

	ThemedPanel3(final MiddleConsolePanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		setBackground(ThemeManager.colorTableHeaderBg);
	}
}
