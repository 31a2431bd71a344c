/*
 * Reacts to any action event by queuing a PrimaryOffTask on the Swing event thread, which clears
 * the highlight of the left deck's playlist view.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class PrimaryOffActionListener implements ActionListener
{
   HerculesDeckController controller;
   PrimaryOffActionListener (HerculesDeckController controller)
   {
      this.controller = controller;
   }
   
   public void actionPerformed (ActionEvent e)
   {
      SwingUtilities.invokeLater (new PrimaryOffTask (this));
   }
}
