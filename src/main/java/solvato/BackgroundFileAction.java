/*
 * Handles the background-file button by starting a fresh BackgroundFileChooser worker, which shows
 * the chooser and stores the pick; each click starts its own worker.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class BackgroundFileAction implements ActionListener {

  final JButton backgroundFile;
  final VideoMixDialog panel;

  BackgroundFileAction(VideoMixDialog caller, JButton backgroundFile) {
    panel = caller;
    this.backgroundFile = backgroundFile;
  }

  public void actionPerformed(ActionEvent e) {
	  
  	  new BackgroundFileChooser(this).execute();      
  	  
      
  }
}
