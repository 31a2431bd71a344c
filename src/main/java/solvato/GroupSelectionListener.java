/*
 * Reacts to selection changes in the group tree. A removed path makes the tree save its selection
 * and expansion state. An added path activates the node's item through the tree's controller, with
 * blinking and following turned on.
 */
package solvato;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class GroupSelectionListener implements TreeSelectionListener {

    final FileArchiveTree tree;

    GroupSelectionListener(FileArchiveTree tree) {
        this.tree = tree;
    }

    @Override
    public void valueChanged(TreeSelectionEvent tse) {
        // check if the event's path was deselected rather than selected
        if (!tse.isAddedPath()) {
            // save selected state
            tree.saveSelection();
            return;
        }

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tse.getPath().getLastPathComponent();
        tree.logger.info("treenode selected = " + node + "(" + node.getClass() + ")");

        // Only counted nodes and object nodes activate anything. The counted branch casts its user
        // object to TrackInfo2, so any other user object there throws ClassCastException.
        if (node instanceof CountedNode) {
            CountedNode selectedNode = (CountedNode) node;
            tree.activateItem((TrackInfo2) selectedNode.getUserObject(), true, true);
        } else if (node instanceof ObjectTreeNode) {
            LibraryItem linkedItem = (LibraryItem) node.getUserObject();
            tree.activateItem(linkedItem, true, true);
        } else if (node instanceof ValueTreeNode) {
            // nothing to do for now
        }
    }
}
