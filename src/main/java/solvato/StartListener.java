/*
 * Forwards a press of the start button to DemoDialog.onStart, which stores the result and
 * disposes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartListener implements ActionListener {
final DemoDialog owner;

StartListener(DemoDialog demoDialog) {
	this.owner = demoDialog;
}

public void actionPerformed(ActionEvent e) {
	owner.onStart();
}
}
