/*
 * Turns the state of the left and center alignment toggles into an integer live-text alignment
 * code and stores it in the preferences on each action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

class LivetextAlignmentListener implements ActionListener {

  final JToggleButton left;
  final JToggleButton center;
  final VideoMixDialog panel;

  LivetextAlignmentListener(VideoMixDialog panel,
                            JToggleButton left,
                            JToggleButton center) {
    this.panel = panel;
    this.left = left;
    this.center = center;
  }

  public void actionPerformed(ActionEvent e) {
    // Left is tested first, so it wins if both are selected: left gives 1, center gives 3, and
    // neither selected gives 0.
    if (this.left.isSelected()) {
      panel.preferences.setLivetextAlignment(1);
    }
    else if (this.center.isSelected()) {
      panel.preferences.setLivetextAlignment(3);
    }
    else {
      panel.preferences.setLivetextAlignment(0);
    }
  }
}
