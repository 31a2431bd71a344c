/*
 * Stores the show-live-text flag and updates the video output label right away: the text area's
 * content when shown, an empty string when hidden.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ShowLivetextListener implements ActionListener {

  final JCheckBox checkBox;
  final VideoMixDialog panel;

  ShowLivetextListener(VideoMixDialog panel, JCheckBox checkBox) {
    this.panel = panel;
    this.checkBox = checkBox;
  }

  public void actionPerformed(ActionEvent e) {
    panel.preferences.setShowLivetext(checkBox.isSelected());
    VideoOutputController.getInstance().setLabel(checkBox.isSelected() ? panel.livetextArea.getText() : "");
  }
}
