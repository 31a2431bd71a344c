/*
 * Copies the show-background check box's selection into the dialog preferences each time the box
 * fires an action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ShowBackgroundListener implements ActionListener {

  final JCheckBox showBackground;
  final VideoMixDialog panel;

  ShowBackgroundListener(VideoMixDialog caller,
                  JCheckBox showBackground) {
    panel = caller;
    this.showBackground = showBackground;
  }

  public void actionPerformed(ActionEvent e) {
      panel.preferences.setShowBackground(showBackground.isSelected());
  }
}
