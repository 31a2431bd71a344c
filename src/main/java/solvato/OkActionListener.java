/*
 * Routes an OK press to the panel's confirm, which runs onOk and then disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {


    final AbstractDialogPanel dialog;

     OkActionListener(AbstractDialogPanel dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed( ActionEvent e ) {
        dialog.confirm();
    }

}
