/*
 * Stores the test-load checkbox state in the frame's preferences on every item change, reading the
 * box rather than the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TestLoadListener implements ItemListener {

   final MusicCheckerFrame owner;
   
   TestLoadListener(MusicCheckerFrame frame) {
      this.owner = frame;
   }
   
   public void itemStateChanged(ItemEvent event) {
      owner.musicCheckerPrefs.setTestLoad(owner.testLoadBox.isSelected());
   }
}
