/*
 * Stores the song-length checkbox state in the frame's preferences on every item change, reading
 * the box rather than the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TestSongLengthListener implements ItemListener {

   final MusicCheckerFrame owner;
   
   TestSongLengthListener(MusicCheckerFrame frame) {
      this.owner = frame;
   }
   
   public void itemStateChanged(ItemEvent event) {
      owner.musicCheckerPrefs.setTestSongLength(owner.songLengthBox.isSelected());
   }
}
