package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Listener listens to the "Cancel" button and stops (cancels) the import process, 
 * by calling ItunesImporterMonitorDialog.onCancel().
 */
class CancelButtonListener2 implements ActionListener {
  final ItunesImporterMonitorDialog dialog;

  /**
   * Konstruktor
   */
  CancelButtonListener2(ItunesImporterMonitorDialog itunesimportermonitordialog)
  {
      dialog = itunesimportermonitordialog;
  }

    /**
     * Delegates to onCancel, so the button cancels the worker and closes the dialog in the same
     * way as any other cancel.
     */
    public void actionPerformed(ActionEvent e) {
      // Cancel SwingWorker and close dialog
      dialog.onCancel();
  }
}
