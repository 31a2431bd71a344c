/*
 * Fired once by the show timer that execute starts; it shows the SimpleWorkerDialog only if
 * complete() has not already marked it finished.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimpleWorkerDialogShowTimerListener implements ActionListener {

  final SimpleWorkerDialog dialog;

  SimpleWorkerDialogShowTimerListener(SimpleWorkerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    if (!dialog.finished) {
      dialog.setVisible(true);
    }
  }

}
