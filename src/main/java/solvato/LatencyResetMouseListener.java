/*
 * Resets the latency slider to the preferences default on a right-button click; the slider's
 * change listener then updates the title. Clicks with other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class LatencyResetMouseListener extends MouseAdapter
{
  final AudioSettingsPanel owner;

  LatencyResetMouseListener(AudioSettingsPanel audioSettingsPanel)
  {
    super();
    this.owner = audioSettingsPanel;
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    if (SwingUtilities.isRightMouseButton(e))
    {
      owner.latencySlider.setValue(owner.preferences.audio_getLatencyDefault());
    }
  }
}
