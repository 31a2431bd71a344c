/*
 * Action handler for a button on a KeyMappingPage: each action event calls the page's
 * saveKeyMapping with no arguments.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearMappingListener implements ActionListener {
   
   final KeyMappingPage owner;

   ClearMappingListener(KeyMappingPage frame) {
      this.owner = frame;
   }

   public void actionPerformed(ActionEvent e) {
      owner.saveKeyMapping();
   }
}
