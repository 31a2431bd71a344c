/*
 * Selection listener that writes each selection change in the group tree to the tree's
 * package-visible logger, naming the node and its runtime class.
 */
package solvato;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Logs the tree node selections of the group tree.
 */
class TreeSelectionLogger implements TreeSelectionListener {
  final FileArchiveTree2 tree;

  TreeSelectionLogger(FileArchiveTree2 tree) {
    this.tree = tree;
  }

  @Override
  public void valueChanged(TreeSelectionEvent e) {
    // getPath returns the first changed path, which can be one being deselected, so the logged
    // node may be the previous selection.
    DefaultMutableTreeNode n = (DefaultMutableTreeNode)e.getPath()
        .getLastPathComponent();
    tree.logger.info("treenode selected = " + n + "(" + n.getClass() + ")");
  }
}
