/*
 * Key listener on the playlist list: pressing space flips the checked flag of the selected item
 * and repaints, so the renderer shows the new state.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;

class PlaylistKeyToggleListener extends KeyAdapter {
  final JList list;
  final ITunesPlaylistChooser chooser;
  PlaylistKeyToggleListener(ITunesPlaylistChooser chooser, JList list) {
    this.chooser = chooser;
    this.list = list;
  }
  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_SPACE) {
      int selectedIndex = list.getSelectedIndex();
      // An index of -1 means no row is selected, so nothing is toggled.
      if (selectedIndex != -1) {
        PlaylistItem2 elementAt = (PlaylistItem2)list.getModel().getElementAt(selectedIndex);
        elementAt.setChecked(!elementAt.getChecked());
        list.repaint();
      }
    }
  }
}
