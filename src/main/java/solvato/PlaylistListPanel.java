/*
 * Loading task that fills the chooser's list area. If the library check passes, it builds the
 * playlist list, adds it inside a ScrollPane and enables import; otherwise import is disabled.
 */
package solvato;

import javax.swing.JList;

class PlaylistListPanel extends LoadingTask {
  final ITunesPlaylistChooser chooser;
  PlaylistListPanel(ITunesPlaylistChooser chooser) {
    super();
    this.chooser = chooser;
  }
  @Override
  protected void load() {
    if (chooser.checkITunesLibrary()) {
      chooser.playlistList = chooser.createPlaylistList();
      chooser.playlistList.setAlignmentX(JList.LEFT_ALIGNMENT);

      add(new ScrollPane(chooser.playlistList));
      chooser.importButton.setEnabled(true);
    } else {
      chooser.importButton.setEnabled(false);
    }
  }
}
