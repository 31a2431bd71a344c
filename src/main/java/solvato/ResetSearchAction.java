/*
 * Action behind the progress dialog's reset button. If a cancel action is set, it marks the dialog
 * cancelled, disables the button, shows the reset text and runs the cancel action. With no cancel
 * action, it does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ResetSearchAction extends AbstractAction {
    final ProgressDialog2 progressDialog;
    ResetSearchAction(final ProgressDialog2 progressDialog, final String btnLabel, final Icon btnIcon) {
        super(btnLabel, btnIcon);
        this.progressDialog = progressDialog;
    }
    public void actionPerformed(final ActionEvent e) {
        // The flag is set and the button disabled before the action runs, so a repeated click or
        // the mouse-exit handler already sees the cancelled state.
        if (progressDialog.cancelAction != null) {
            progressDialog.cancelled = true;
            progressDialog.resetButton.setEnabled(false);
            progressDialog.detailLabel.setText(progressDialog.resetText);
            progressDialog.cancelAction.run();
        }
    }
}
