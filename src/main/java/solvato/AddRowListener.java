/*
 * Action handler for a button on a KeyMappingPage: each action event calls the page's setHeader
 * with the page's own panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddRowListener implements ActionListener {
   
   final KeyMappingPage owner;

   AddRowListener(KeyMappingPage frame) {
      this.owner = frame;
   }
   
   public void actionPerformed(ActionEvent e) {
      owner.setHeader(owner.panel);
   }
   
}
