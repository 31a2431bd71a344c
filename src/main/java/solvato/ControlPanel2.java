/*
 * A panel with a supplied layout manager that keeps a reference to its preview player panel and
 * does nothing on look-and-feel updates.
 */
package solvato;

import java.awt.LayoutManager;

import javax.swing.JPanel;

class ControlPanel2 extends JPanel {
		final PreviewPlayerPanel owner;
		ControlPanel2(PreviewPlayerPanel owner, LayoutManager layoutManager) {
			super(layoutManager);
			this.owner = owner;
		}

		public void updateUI() {}		
	}
