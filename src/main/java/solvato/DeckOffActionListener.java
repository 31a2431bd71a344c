/*
 * Reacts to any action event by queuing a DeckOffTask on the Swing event thread, which clears the
 * highlight of the right deck's playlist view.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeckOffActionListener implements ActionListener
{
   HerculesDeckController controller;
   DeckOffActionListener (HerculesDeckController controller)
   {
      this.controller = controller;
   }
   
   public void actionPerformed (ActionEvent e)
   {
      SwingUtilities.invokeLater (new DeckOffTask (this));
   }
}
