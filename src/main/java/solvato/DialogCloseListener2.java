/*
 * Closing the ProgressDialog3 window from its title bar counts as a cancel, so isCancelled() then
 * returns true.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener2 extends WindowAdapter
{
  final ProgressDialog3 dialog;

  DialogCloseListener2(ProgressDialog3 dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent we)
  {
    dialog.cancel();
  }

}
