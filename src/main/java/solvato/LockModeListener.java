/*
 * Maps the two lock radio buttons to a lock mode stored in the preferences on each action: 1 for
 * the first, 2 for the second, 0 when neither is selected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class LockModeListener implements ActionListener {

  final JRadioButton lockOnFirst;
  final JRadioButton lockOnSecond;
  final VideoMixDialog panel;

  LockModeListener(VideoMixDialog panel,
                   JRadioButton lockOnFirst,
                   JRadioButton lockOnSecond) {
    this.panel = panel;
    this.lockOnFirst = lockOnFirst;
    this.lockOnSecond = lockOnSecond;
  }

  public void actionPerformed(ActionEvent e) {
    // The first button is tested before the second, so if both report selected the mode is 1.
    if (lockOnFirst.isSelected()) {
      panel.preferences.setLockMode(1);
    }
    else if (lockOnSecond.isSelected()) {
      panel.preferences.setLockMode(2);
    }
    else {
      panel.preferences.setLockMode(0);
    }
  }
}
