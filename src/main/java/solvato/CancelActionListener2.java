/*
 * Button listener that closes the playlist chooser's frame without importing, by calling its
 * cancelDialog method.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener2 implements ActionListener {
  final ITunesPlaylistChooser chooser;
  CancelActionListener2(ITunesPlaylistChooser chooser) {
    this.chooser = chooser;
  }
  public void actionPerformed(ActionEvent event) {
    chooser.cancelDialog();
  }
}
