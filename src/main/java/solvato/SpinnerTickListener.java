/*
 * Timer callback for RotatingImagePanel: each tick adds angleStep to angle, resets it to 0 once it
 * reaches maxAngle, and repaints. With step 5 and max 360, one turn takes 72 ticks.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinnerTickListener implements ActionListener {
   /** Rotating image. */
   final RotatingImagePanel panel;


   SpinnerTickListener(final RotatingImagePanel panel) {
      this.panel = panel;
   }

   /**
    * Action event callback.
    * @param evt Action event
    */
   @Override
   public void actionPerformed(final ActionEvent evt) {
      this.panel.angle += this.panel.angleStep;
      if (this.panel.angle >= this.panel.maxAngle) {
         this.panel.angle = 0;
      }
      this.panel.repaint();
   }
}
