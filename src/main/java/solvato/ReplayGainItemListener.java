/*
 * Writes the ReplayGain checkbox state to the music checker preferences on every toggle, so the
 * choice persists without waiting for exit.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ReplayGainItemListener implements ItemListener
{
  final MusicCheckerFrame frame;

  ReplayGainItemListener(final MusicCheckerFrame frame)
  {
    this.frame = frame;
  }

  public void itemStateChanged(ItemEvent e)
  {
    frame.musicCheckerPrefs.setTestRG(frame.loudnessBox.isSelected());
  }
}
