/*
 * Hooked to the platform quit event; saves options, shuts down a standalone engine and exits
 * through finishAndExit.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuitApplicationListener implements ActionListener
{
  final MusicCheckerFrame frame;

  QuitApplicationListener(final MusicCheckerFrame frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.finishAndExit();
  }
}
