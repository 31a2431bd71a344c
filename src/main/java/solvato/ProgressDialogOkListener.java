/*
 * Closes ProgressDialog22 through dismiss() when its OK button, made visible by showMessage, is
 * clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgressDialogOkListener implements ActionListener {

  final ProgressDialog22 dialog;
  
  ProgressDialogOkListener(ProgressDialog22 dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.dismiss();
  }
}
