/*
 * Treats closing the plain slot dialog's window as a cancel, so the panel disposes the dialog
 * without storing check boxes, name or file.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener extends WindowAdapter {
    final SampleSlotPanel owner;

    DialogWindowListener(SampleSlotPanel owner) {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent event) {
        this.owner.cancel();
    }
}
