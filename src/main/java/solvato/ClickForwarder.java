/*
 * Button listener that forwards every action event to cancel() on the WorkerPanel given at
 * construction and ignores the event itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickForwarder implements ActionListener {
   final WorkerPanel target;


   ClickForwarder(final WorkerPanel target) {
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      this.target.cancel();
   }
}
