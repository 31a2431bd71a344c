/*
 * Item listener for the learn button of a KeyMappingPage that attaches or detaches the page's key
 * listener.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * adds the key listener while the learn button is selected and removes it otherwise.
 */
class KeyListenerToggle implements ItemListener {

   final KeyMappingPage owner;
   
   KeyListenerToggle(KeyMappingPage frame) {
      this.owner = frame;
   }

   public void itemStateChanged(ItemEvent e) {
      // The listener goes on the page, the learn button and the table, so keys reach it whichever
      // of them has focus. Deselecting removes it from the same three.
      if (e.getStateChange() == ItemEvent.SELECTED) {
         owner.addKeyListener(owner.keyListener);
         owner.learnButton.addKeyListener(owner.keyListener);
         owner.table.addKeyListener(owner.keyListener);
      }
      else {
         owner.removeKeyListener(owner.keyListener);
         owner.learnButton.removeKeyListener(owner.keyListener);
         owner.table.removeKeyListener(owner.keyListener);
      }
   }
}
