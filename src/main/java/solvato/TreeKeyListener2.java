/*
 * Key listener on the group tree: the left arrow collapses the selected path and the right arrow
 * expands it.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TreeKeyListener2 extends KeyAdapter {
  final FileArchiveTree2 tree;
  TreeKeyListener2(FileArchiveTree2 tree) {
    this.tree = tree;
  }
  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_LEFT) {
      tree.collapsePath(tree.getSelectionPath());
    } else if (event.getKeyCode() == KeyEvent.VK_RIGHT) {
      tree.expandPath(tree.getSelectionPath());
    }
  }
}
