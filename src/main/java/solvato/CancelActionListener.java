/*
 * Routes a button press to the panel's cancel, which runs onCancel and then disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {

    final AbstractDialogPanel dialog;

     CancelActionListener(AbstractDialogPanel dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed( ActionEvent e ) {
        dialog.cancel();
    }

}
