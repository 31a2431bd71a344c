/*
 * Forwards a load-button press to the settings panel's widget by calling its loadSettings. While
 * no widget is set, the press is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AgcLoadButtonListener implements ActionListener
{
  /**
   * @param agcSettingsPanel
   */
  AgcLoadButtonListener(AgcSettingsPanel agcSettingsPanel)
  {
    owner = agcSettingsPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (owner.widget != null)
    {
      owner.widget.loadSettings();
    }
  }

  final AgcSettingsPanel owner;
}
