/*
 * Action listener that calls the checker's onClose when its control is activated.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener {
	final FaChecker checker;

	SecondaryActionListener(FaChecker checker) {
		super();
		this.checker = checker;
	}
	public void actionPerformed(ActionEvent evt) {
		checker.onClose();
	}
}
