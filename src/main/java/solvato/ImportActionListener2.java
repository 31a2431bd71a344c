/*
 * Import button listener that passes the click to the chooser, which fires its approval property
 * change and then closes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportActionListener2 implements ActionListener {
  final ITunesPlaylistChooser chooser;

  ImportActionListener2(ITunesPlaylistChooser chooser) {
    this.chooser = chooser;
  }
  public void actionPerformed(ActionEvent event) {
    chooser.importSelected();
  }
}
