/*
 * Writes the Read ID3-Tags checkbox state to the music checker preferences on every toggle, so the
 * setting persists immediately.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Id3TagItemListener implements ItemListener
{
  final MusicCheckerFrame frame;

  Id3TagItemListener(final MusicCheckerFrame frame)
  {
    this.frame = frame;
  }

  public void itemStateChanged(ItemEvent e)
  {
    frame.musicCheckerPrefs.setTestReadID3Tags(frame.optionBox.isSelected());
  }
}
