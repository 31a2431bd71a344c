/*
 * Opens a modal color chooser over the dialog, titled with the button's tooltip and seeded with
 * the current live-text color, and stores the color picked.
 */
package solvato;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;

class LivetextColorListener implements ActionListener {

  final JButton color;
  final VideoMixDialog panel;

  LivetextColorListener(VideoMixDialog panel, JButton color) {
    this.panel = panel;
    this.color = color;
  }

  public void actionPerformed(ActionEvent e) {
    Color choice = JColorChooser.showDialog(panel,
                                            this.color.getToolTipText(),
                                            panel.preferences.getLivetextColor());
    // showDialog returns null when the chooser is cancelled, so a cancel keeps the stored color.
    if (choice != null) {
      panel.preferences.setLivetextColor(choice);
    }
  }
}
