/*
 * Refreshes the latency panel title after every slider value change, including code changes such
 * as the right-click reset.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LatencyChangeListener implements ChangeListener
{
  final AudioSettingsPanel owner;

  LatencyChangeListener(final AudioSettingsPanel owner)
  {
    this.owner = owner;
  }

  public void stateChanged(ChangeEvent e)
  {
    owner.updateLatencyLabel();
  }
}
