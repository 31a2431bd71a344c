/*
 * Applies the preset picked in the owner's combo box through the owner's setSettings. Only an
 * AGCSetting selection is applied; a null or any other item type leaves the settings unchanged.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AgcSettingSelectListener implements ActionListener
{
  /**
   * @param agcSettingsPanel
   */
  AgcSettingSelectListener(AgcSettingsPanel agcSettingsPanel)
  {
    owner = agcSettingsPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (owner.presetCombo.getSelectedItem() instanceof AGCSetting)
    {
      AGCSetting setting = (AGCSetting) owner.presetCombo.getSelectedItem();
      owner.setSettings(setting);
    }
  }

  final AgcSettingsPanel owner;
}
