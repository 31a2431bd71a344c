/*
 * Reloads the disc in the selected drive when clicked and, if preferences ask for it, starts the
 * background tag lookup again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshCdListener implements ActionListener {
   final OpenCdDialog dialog;

   RefreshCdListener(OpenCdDialog dialog) {
      super();
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent evt) {
      dialog.loadCurrentCd();
      if (dialog.preferences.isReadFromCDDB()) {
         dialog.readCddb();
      }
   }
}
