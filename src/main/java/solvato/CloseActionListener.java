/*
 * Action listener that closes the given progress dialog by calling its dismiss() on every event;
 * ProgressDialog4 attaches it to its OK button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener {
   /** Dialog. */
   final ProgressDialog4 dialog;


   CloseActionListener(final ProgressDialog4 dialog2) {
      this.dialog = dialog2;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      this.dialog.dismiss();
   }
}
