/*
 * Pushes the live-text area's content to the video output label on every text edit, but only while
 * the given check box is selected.
 */
package solvato;

import javax.swing.JCheckBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class LivetextDocumentListener implements DocumentListener {

  final JCheckBox checkBox;
  final VideoMixDialog panel;

  LivetextDocumentListener(VideoMixDialog panel, JCheckBox checkBox) {
    this.panel = panel;
    this.checkBox = checkBox;
  }

  public void insertUpdate(DocumentEvent e) {
    if (checkBox.isSelected()) {
      // The text is trimmed first, so for example "  Hello " becomes "Hello" on the label.
      VideoOutputController.getInstance().setLabel(panel.livetextArea.getText().trim());
    }
  }

  public void removeUpdate(DocumentEvent e) {
    // Deletions take the same path as insertions, so removing text also updates the label.
    insertUpdate(e);
  }

  /**
   * Left empty because this callback reports attribute changes, not text edits.
   */
  public void changedUpdate(DocumentEvent e) {
  }
}
