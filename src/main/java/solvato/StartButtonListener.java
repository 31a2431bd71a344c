/*
 * Start button handler; the frame decides from the button's action command whether to start or
 * cancel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartButtonListener implements ActionListener
{
  final MusicCheckerFrame frame;

  StartButtonListener(final MusicCheckerFrame frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.onStartClicked();
  }
}
