/*
 * Window listener that disposes the playlist chooser's frame when the user closes its window,
 * through closeDialog.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChooserWindowListener extends WindowAdapter {
  final ITunesPlaylistChooser chooser;
  ChooserWindowListener(ITunesPlaylistChooser chooser) {
    this.chooser = chooser;
  }
  @Override
  public void windowClosing(WindowEvent event) {
    chooser.closeDialog();
  }
}
