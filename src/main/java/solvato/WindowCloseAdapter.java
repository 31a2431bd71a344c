/*
 * Treats the dialog's close box as cancel: it calls the owner panel's cancel, which runs onCancel
 * and disposes the dialog.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
    final AbstractDialogPanel owner;

     WindowCloseAdapter(AbstractDialogPanel owner) {
         super();
        this.owner = owner;
    }

    @Override
    public void windowClosing( WindowEvent e ) {
        owner.cancel();
    }
}
