/*
 * Forwards a click on the Cancel button to the owning ProgressDialog3, whose cancel() marks the
 * analysis as cancelled and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener4 implements ActionListener
{
  final ProgressDialog3 dialog;

  CancelButtonListener4(ProgressDialog3 dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    dialog.cancel();
  }
}
