/*
 * Action listener for the progress dialog's stop button: every event calls cancel() on the
 * ProgressDialog4 it was built with.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopActionListener2 implements ActionListener {
   /** Dialog. */
   final ProgressDialog4 dialog;


   StopActionListener2(final ProgressDialog4 dialog2) {
      this.dialog = dialog2;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      this.dialog.cancel();
   }
}
