/*
 * Closing a WorkerDialog window from its title bar calls cancel(), which sets the flag and
 * disposes the dialog.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WorkerDialogCloseListener extends WindowAdapter
{
  final WorkerDialog dialog;

  WorkerDialogCloseListener(WorkerDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent we)
  {
    dialog.cancel();
  }

}
