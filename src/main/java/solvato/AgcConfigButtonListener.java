/*
 * Forwards each button action to the owning AGC panel, which opens its preset popup menu just
 * above the config button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AgcConfigButtonListener implements ActionListener
{
  /**
   * @param agcPanel
   */
  AgcConfigButtonListener(AgcPanel agcPanel)
  {
    owner = agcPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.showConfigMenu();
  }

  final AgcPanel owner;
}
