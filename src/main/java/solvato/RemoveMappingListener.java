/*
 * Action handler for a button on a KeyMappingPage: each action event calls the page's
 * loadKeyMapping.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveMappingListener implements ActionListener {

   final KeyMappingPage owner;
   
   RemoveMappingListener(KeyMappingPage frame) {
      this.owner = frame;
   }
   
   public void actionPerformed(ActionEvent e) {
      owner.loadKeyMapping();
   }
}
