/*
 * A click on the ASIO control-panel link opens it on a new thread, keeping the event thread free
 * while it runs.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ControlPanelClickListener extends MouseAdapter
{
  final AudioSettingsPanel owner;

  ControlPanelClickListener(final AudioSettingsPanel owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    new Thread(new ControlPanelRunnable(this)).start();
  }
}
