/*
 * Button listener that starts the dialog's background tag lookup for the current CD through
 * readCddb on each click.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CddbButtonListener implements ActionListener {
   final OpenCdDialog dialog;

   CddbButtonListener(OpenCdDialog dialog) {
      super();
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent evt) {
      dialog.readCddb();
   }
}
