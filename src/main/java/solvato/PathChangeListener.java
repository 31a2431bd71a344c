/*
 * Reacts to edits of the frame's path field: it prints the text and, unless the text is empty,
 * makes that path the music directory.
 */
package solvato;

import java.io.File;

class PathChangeListener implements InputChangeListener {

   final MusicCheckerFrame owner;
   
   PathChangeListener(MusicCheckerFrame frame) {
      this.owner = frame;
   }
   
   public void onInputChanged() {
      String t = owner.pathField.getText();
      System.out.println("t = " + t);
      if (!t.isEmpty()) {
         owner.setMusicDirectory(new File(owner.pathField.getText()));
      }
   }
}
