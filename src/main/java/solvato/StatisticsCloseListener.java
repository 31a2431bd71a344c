/*
 * The close-button listener; it calls the statistics dialog's onHide, which disposes the window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatisticsCloseListener implements ActionListener {

	final StatisticsDialog dialog;

	StatisticsCloseListener(StatisticsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.onHide();
	}
};
