/*
 * Free Memory button handler that asks the frame to request a garbage collection.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FreeMemoryListener implements ActionListener
{
  final MusicCheckerFrame frame;

  FreeMemoryListener(final MusicCheckerFrame frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.freeMemory();
  }
}
