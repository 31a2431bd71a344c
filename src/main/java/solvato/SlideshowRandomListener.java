/*
 * Copies the random-order check box's selection into the slideshow preferences on each action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class SlideshowRandomListener implements ActionListener {

  final JCheckBox checkBox;
  final VideoMixDialog panel;

  SlideshowRandomListener(VideoMixDialog panel, JCheckBox checkBox) {
    this.panel = panel;
    this.checkBox = checkBox;
  }

  public void actionPerformed(ActionEvent e) {
     panel.preferences.setSlideshowRandom(checkBox.isSelected());
  }
}
