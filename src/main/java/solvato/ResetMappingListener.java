/*
 * Action handler for a button on a KeyMappingPage: each action event calls the page's
 * resetAllKeys.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetMappingListener implements ActionListener {
   
   final KeyMappingPage owner;
   
   ResetMappingListener(KeyMappingPage frame) {
      this.owner = frame;
   }

   public void actionPerformed(ActionEvent e) {
      owner.resetAllKeys();
   }
}
