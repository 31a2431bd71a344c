/*
 * Forwards a save-button press to the settings panel's widget by calling its saveSettings. While
 * no widget is set, the press is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AgcSaveButtonListener implements ActionListener
{
  /**
   * @param agcSettingsPanel
   */
  AgcSaveButtonListener(AgcSettingsPanel agcSettingsPanel)
  {
    owner = agcSettingsPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (owner.widget != null)
    {
      owner.widget.saveSettings();
    }
  }

  final AgcSettingsPanel owner;
}
