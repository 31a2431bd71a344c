/*
 * Selects the drive stored as last used by index, which fires the chooser's selection listener and
 * loads that drive's disc.
 */
package solvato;

class DriveSelector implements Runnable {

   final OpenCdDialog dialog;

   DriveSelector(OpenCdDialog dialog) {
      super();
      this.dialog = dialog;
   }

   public void run() {
      dialog.driveCombo.setSelectedIndex(dialog.preferences.getLastCDDeviceIndex());
   }
}
