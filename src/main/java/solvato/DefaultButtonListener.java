/*
 * Makes the given button the dialog's default button each time the dialog is shown, so Enter
 * activates it. HeaderDialog.setContent registers it.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;

class DefaultButtonListener extends ComponentAdapter {

    DefaultButtonListener(HeaderDialog dialog, JButton button)
    {
        super();
        this.dialog = dialog;
        this.button = button;
    }

    public void componentShown(ComponentEvent ce)
    {
        dialog.getRootPane().setDefaultButton(button);
    }

    final JButton button;
    final HeaderDialog dialog;

}
