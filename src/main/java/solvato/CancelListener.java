/*
 * Button listener that closes the CD dialog by disposing it on each click, so no tracks are added.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
   final OpenCdDialog dialog;

   CancelListener(OpenCdDialog dialog) {
      super();
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent evt) {
      dialog.dispose();
   }
}
