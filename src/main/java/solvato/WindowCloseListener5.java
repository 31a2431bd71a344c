/*
 * Turns the closing event of DemoDialog's window into onClose, which disposes the dialog without
 * setting a result.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener5 extends WindowAdapter {

final DemoDialog dialog;


 WindowCloseListener5(final DemoDialog dialog) {
	this.dialog = dialog;
}

@Override
public void windowClosing(final WindowEvent evt) {
	dialog.onClose();
}

}
