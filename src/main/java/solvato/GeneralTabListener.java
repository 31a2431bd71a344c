/*
 * Switches the dialog to the tab keyed "general" whenever its button fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralTabListener implements ActionListener {

  final VideoMixDialog panel;

  GeneralTabListener(VideoMixDialog panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.showTab("general");
  }
}
