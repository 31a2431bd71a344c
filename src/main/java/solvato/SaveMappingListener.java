/*
 * Action handler for a button on a KeyMappingPage: each action event calls the page's
 * resetShortcut.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveMappingListener implements ActionListener {

   final KeyMappingPage owner;
   
   SaveMappingListener(KeyMappingPage frame) {
      this.owner = frame;
   }

   public void actionPerformed(ActionEvent e) {
      owner.resetShortcut();
   }
}
