/*
 * Property listener used by the chooser's standalone main method. When the approval event arrives,
 * it prints the checked playlists under a header and exits the JVM; other property names are
 * ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ImportExitListener implements PropertyChangeListener {
  final ITunesPlaylistChooser chooser;

  ImportExitListener(ITunesPlaylistChooser chooser) {
    this.chooser = chooser;
  }

  public void propertyChange(PropertyChangeEvent event) {
    if (event.getPropertyName().equals(ITunesPlaylistChooser.DIALOG_APPROVED)) {
      ArrayHelper.printWithHeader("playlists", chooser.getSelectedPlaylists());
      System.exit(0);
    }
  }
}
