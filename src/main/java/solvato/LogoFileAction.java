/*
 * Starts a new LogoFileChooser worker on each click of the logo file button; the worker reads this
 * action's panel and button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class LogoFileAction implements ActionListener {

  final JButton chooser;
  final VideoMixDialog panel;

  LogoFileAction(VideoMixDialog panel, JButton chooser) {
    this.panel = panel;
    this.chooser = chooser;
  }

  public void actionPerformed(ActionEvent e) {
	    
	    // A new worker is needed each time because a SwingWorker instance runs only once.
	    new LogoFileChooser(this).execute();

  }
}
