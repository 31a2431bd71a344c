/*
 * Forwards a click on ProgressDialog22's icon button to WorkerDialog.cancel, which sets the
 * cancelled flag and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgressDialogCancelListener implements ActionListener {

  final ProgressDialog22 dialog;
  
  ProgressDialogCancelListener(ProgressDialog22 dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.cancel();
  }
}
