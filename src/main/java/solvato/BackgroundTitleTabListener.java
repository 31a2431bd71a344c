/*
 * Switches the dialog to the tab keyed "background/title" whenever its button fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackgroundTitleTabListener implements ActionListener {

  final VideoMixDialog panel;

  BackgroundTitleTabListener(VideoMixDialog panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.showTab("background/title");
  }
}
