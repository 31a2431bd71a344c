/*
 * Marks the audio page as changed and opens the host's restart dialog when a new sound system is
 * picked.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SoundSystemItemListener implements ItemListener
{
  final AudioSettingsPanel owner;

  SoundSystemItemListener(final AudioSettingsPanel owner)
  {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent e)
  {
    // A combo switch fires DESELECTED for the old item and SELECTED for the new one, so this
    // filter opens one dialog per switch.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      owner.changed = true;

      owner.host.showRestartDialog();
    }
  }
}
