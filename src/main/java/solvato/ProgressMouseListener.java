/*
 * Swaps the progress dialog's bottom line while the pointer is over the reset button. Leaving
 * restores the status text unless the dialog is cancelled, which keeps the reset text showing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProgressMouseListener extends MouseAdapter {
    final ProgressDialog2 progressDialog;
    ProgressMouseListener(final ProgressDialog2 progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void mouseEntered(final MouseEvent me) {
        progressDialog.showDetail(true);
    }

    @Override
    public void mouseExited(MouseEvent me) {
        if (!progressDialog.cancelled)
            progressDialog.showDetail(false);
    }
}
