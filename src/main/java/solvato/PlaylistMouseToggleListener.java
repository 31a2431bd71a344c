/*
 * Mouse listener on the playlist list: a press flips the checked flag of the item at the pointer
 * and repaints. locationToIndex returns -1 only for an empty list, so a press below the last row
 * toggles the last item.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

class PlaylistMouseToggleListener extends MouseAdapter {
  final JList list;
  final ITunesPlaylistChooser chooser;
  PlaylistMouseToggleListener(ITunesPlaylistChooser chooser, JList list) {
    this.chooser = chooser;
    this.list = list;
  }
  @Override
  public void mousePressed(MouseEvent event) {
    int locationToIndex = list.locationToIndex(event.getPoint());
    if (locationToIndex != -1) {
      PlaylistItem2 elementAt = (PlaylistItem2)list.getModel()
          .getElementAt(locationToIndex);
      elementAt.setChecked(!elementAt.getChecked());
      list.repaint();
    }
  }
}
