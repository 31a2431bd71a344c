/*
 * Window listener that calls the frame's finishAndExit when the window is closing; it handles no
 * other window events.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener2 extends WindowAdapter {
   
   final MusicCheckerFrame owner;
   
   WindowCloseListener2(MusicCheckerFrame frame) {
      this.owner = frame;
   }
   
   public void windowClosing(WindowEvent e) {
      owner.finishAndExit();
   }
}
