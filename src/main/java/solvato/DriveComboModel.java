/*
 * Combo box model with no storage of its own: it reads and removes straight from the dialog's
 * cdDrives vector, so replacing that field changes what the drive chooser lists.
 */
package solvato;

import javax.swing.DefaultComboBoxModel;

class DriveComboModel extends DefaultComboBoxModel {

   final OpenCdDialog dialog;

   DriveComboModel(OpenCdDialog dialog) {
      super();
      this.dialog = dialog;
   }

   @Override
   public Object getElementAt(int index) {
      return dialog.cdDrives.get(index);
   }

   @Override
   public void removeElementAt(int index) {
      dialog.cdDrives.remove(index);
   }

   @Override
   public int getSize() {
      return dialog.cdDrives.size();
   }
}
