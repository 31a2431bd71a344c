/*
 * Closing the HardDiskScanDialog window acts like Cancel, so code that polls isCancelled() sees
 * true.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HardDiskScanCloseListener extends WindowAdapter
{
  final HardDiskScanDialog dialog;

  HardDiskScanCloseListener(HardDiskScanDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent we)
  {
    dialog.cancel();
  }

}
