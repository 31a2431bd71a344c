/*
 * Closing a SimpleWorkerDialog window acts as cancel(): the cancelled flag is set and the dialog
 * is disposed.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SimpleWorkerDialogCloseListener extends WindowAdapter
{
  final SimpleWorkerDialog dialog;

  SimpleWorkerDialogCloseListener(SimpleWorkerDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent we)
  {
    dialog.cancel();
  }

}
