/*
 * Reacts to a drive choice: it records the drive, stores its index as the last used device, loads
 * that drive's disc and, if preferences ask for it, starts the tag lookup.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DriveSelectionListener implements ItemListener {
   final OpenCdDialog dialog;

   DriveSelectionListener(OpenCdDialog dialog) {
      super();
      this.dialog = dialog;
   }

   public void itemStateChanged(ItemEvent ev) {
      // A change of choice also fires DESELECTED for the old drive; only the newly selected drive
      // is acted on.
      if (ev.getStateChange() == ItemEvent.SELECTED) {
         dialog.selectedDrive = (CdDrive) ev.getItem();
         dialog.preferences.setLastCDDevice(dialog.driveCombo.getSelectedIndex());

         dialog.loadCurrentCd();

         if (dialog.preferences.isReadFromCDDB()) {
            dialog.readCddb();
         }
      }
   }
}
