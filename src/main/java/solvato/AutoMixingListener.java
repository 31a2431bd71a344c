/*
 * Copies the auto-mixing check box's selection into the dialog's shared preferences each time the
 * box fires an action, so the stored flag follows the box.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class AutoMixingListener implements ActionListener {

  final JCheckBox autoMixingCheck;
  final VideoMixDialog panel;

  AutoMixingListener(VideoMixDialog caller,
                     JCheckBox autoMixingCheck) {
    panel = caller;
    this.autoMixingCheck = autoMixingCheck;
  }

  public void actionPerformed(ActionEvent e) {
    panel.preferences.setAutoMixing(this.autoMixingCheck.isSelected());
  }
}
