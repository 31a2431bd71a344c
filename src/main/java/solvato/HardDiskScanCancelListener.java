/*
 * Forwards a Cancel button click to HardDiskScanDialog.cancel, which sets the cancelled flag and
 * disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HardDiskScanCancelListener implements ActionListener
{
  final HardDiskScanDialog dialog;

  HardDiskScanCancelListener(HardDiskScanDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    dialog.cancel();
  }
}
