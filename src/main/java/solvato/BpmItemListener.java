/*
 * Stores the BPM checkbox state in the music checker preferences on every toggle.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BpmItemListener implements ItemListener
{
  final MusicCheckerFrame frame;

  BpmItemListener(final MusicCheckerFrame frame)
  {
    this.frame = frame;
  }

  public void itemStateChanged(ItemEvent e)
  {
    frame.musicCheckerPrefs.setTestBPM(frame.normalizeBox.isSelected());
  }
}
