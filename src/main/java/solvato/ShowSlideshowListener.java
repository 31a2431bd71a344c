/*
 * Copies the show-slideshow check box's selection into the dialog preferences each time the box
 * fires an action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ShowSlideshowListener implements ActionListener {

  final JCheckBox checkBox;
  final VideoMixDialog panel;

  ShowSlideshowListener(VideoMixDialog panel, JCheckBox checkBox) {
    this.panel = panel;
    this.checkBox = checkBox;
  }

  public void actionPerformed(ActionEvent e) {
      panel.preferences.setShowSlideshow(checkBox.isSelected());
  }
}
