/*
 * Maps the selected logo-position radio button to an integer alignment code and stores it in the
 * preferences on each action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class LogoAlignmentListener implements ActionListener {

  final JRadioButton topLeft;
  final JRadioButton topRight;
  final JRadioButton bottomLeft;
  final VideoMixDialog panel;

  LogoAlignmentListener(VideoMixDialog panel, JRadioButton topLeft, JRadioButton topRight, JRadioButton bottomLeft) {
    this.panel = panel;
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomLeft = bottomLeft;
  }

  public void actionPerformed(ActionEvent e) {
    // Tests run in this order and the first selected button decides: top-left gives 8, top-right
    // 2, bottom-left 6, and any other case, including none of the three selected, gives 4.
    if (topLeft.isSelected()) {
      panel.preferences.setLogoAlignment(8);
    } else if (topRight.isSelected()) {
      panel.preferences.setLogoAlignment(2);
    } else if (bottomLeft.isSelected()) {
      panel.preferences.setLogoAlignment(6);
    } else {
      panel.preferences.setLogoAlignment(4);
    }
  }
}
