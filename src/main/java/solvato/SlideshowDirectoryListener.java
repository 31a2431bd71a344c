/*
 * Opens a FileChooserDialog that starts at the stored slideshow directory and is titled with the
 * button's text, then stores the chosen file as the new directory. The chooser is called directly
 * in the event handler, not through a worker.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;

class SlideshowDirectoryListener implements ActionListener {

  final JButton chooser;
  final VideoMixDialog panel;

  SlideshowDirectoryListener(VideoMixDialog panel, JButton chooser) {
    this.panel = panel;
    this.chooser = chooser;
  }

  public void actionPerformed(ActionEvent e) {
    final File path = panel.preferences.getSlideshowDirectory();
    final FileChooserDialog fileChooser = new FileChooserDialog(panel, 0,
                                                                this.chooser.getText(), path, false);
    fileChooser.setTitle(this.chooser.getText());
    File choice = fileChooser.chooseFile();
    // A null result leaves the stored directory unchanged.
    if (choice != null) {
        panel.preferences.setSlideshowDirectory(choice);
    }
  }
}
