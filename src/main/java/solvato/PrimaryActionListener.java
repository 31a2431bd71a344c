/*
 * Action listener that starts the checker's background run when its control is activated.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener {
	final FaChecker checker;

	PrimaryActionListener(FaChecker checker) {
		super();
		this.checker = checker;
	}
	public void actionPerformed(ActionEvent evt) {
		checker.runInBackground();
	}
}
