/*
 * Button listener that passes each click to the CD dialog's addTracks, which adds the selected
 * tracks and then closes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddTracksListener implements ActionListener {
   final OpenCdDialog dialog;

   AddTracksListener(OpenCdDialog dialog) {
      super();
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent evt) {
      dialog.addTracks();
   }
}
