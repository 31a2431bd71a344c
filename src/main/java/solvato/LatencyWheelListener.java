/*
 * Maps wheel turns on the latency slider: a positive rotation, toward the user, calls resetValue,
 * while a negative or zero rotation calls activate.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class LatencyWheelListener implements MouseWheelListener
{
  final AudioSettingsPanel owner;

  LatencyWheelListener(final AudioSettingsPanel owner)
  {
    this.owner = owner;
  }

  public void mouseWheelMoved(MouseWheelEvent e)
  {
    if (e.getWheelRotation() > 0)
    {
      owner.latencySlider.resetValue();
    }
    else
    {
      owner.latencySlider.activate();
    }
  }
}
