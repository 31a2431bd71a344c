/*
 * Mouse listener registered on the file archive tree by its installListeners method; it keeps the
 * tree it is given so its handlers can query rows and paths at the pointer.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseListener extends MouseAdapter {
  final FileArchiveTree2 tree;
  TreeMouseListener(FileArchiveTree2 tree) {
    this.tree = tree;
  }
  @Override
  public void mouseClicked(MouseEvent event) {
    int row = tree.getRowForLocation(1, event.getY());
    tree.getRowBounds(row);
    if (tree.getPathForLocation(20, event.getY()) == null) {
    }
  }

  @Override
  public void mousePressed(MouseEvent event) {
  }

  @Override
  public void mouseReleased(MouseEvent event) {
  }
}
