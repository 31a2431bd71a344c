/*
 * Action handler that asks the frame to choose the music directory on every action event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProcessActionListener implements ActionListener {

   final MusicCheckerFrame owner;
   
   ProcessActionListener(MusicCheckerFrame frame) {
      this.owner = frame;
   }
   
   public void actionPerformed(ActionEvent event) {
      owner.chooseMusicDirectory();
   }
}
