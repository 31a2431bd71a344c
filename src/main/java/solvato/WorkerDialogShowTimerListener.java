/*
 * Run once by the show timer started in execute; it shows the WorkerDialog only while complete()
 * has not yet marked it finished.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WorkerDialogShowTimerListener implements ActionListener {

  final WorkerDialog dialog;

  WorkerDialogShowTimerListener(WorkerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    if (!dialog.finished) {
      dialog.setVisible(true);
    }
  }

}
