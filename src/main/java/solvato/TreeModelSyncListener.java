/*
 * Listens to the group tree's model and writes a renamed group back through the playlist manager's
 * store. Only change events are acted on; the other three callbacks do nothing.
 */
package solvato;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Keeps the archive in step with the group tree: a group renamed in the tree (a changed node) is
 * saved with its new name. Insertions, removals and structure changes are stored by the code that
 * makes them.
 */
class TreeModelSyncListener implements TreeModelListener {
	final ArchiveTreeModel model;

	TreeModelSyncListener(ArchiveTreeModel model) {
		this.model = model;
	}

	public void treeNodesChanged(TreeModelEvent e) {
		// Children is null when the event reports the node at the end of its path rather than
		// nodes below it.
		Object[] children = e.getChildren();
		if (children == null) {
			// the root itself changed
			storeName(e.getTreePath().getLastPathComponent());
			return;
		}
		for (Object child : children) {
			storeName(child);
		}
	}

	private void storeName(Object node) {
		if (!(node instanceof DefaultMutableTreeNode)) {
			return;
		}
		Object item = ((DefaultMutableTreeNode) node).getUserObject();
		if (item instanceof LibraryItem) {
			LibraryItem group = (LibraryItem) item;
			// Groups without an id, and names that are empty, are not written, so clearing a name
			// in the tree leaves the stored name as it was.
			if (group.getId() != null && group.getName() != null && group.getName().length() > 0) {
				model.playlistManager.getStore().updateGroup(group);
			}
		}
	}

	public void treeNodesInserted(TreeModelEvent e) {
	}

	public void treeNodesRemoved(TreeModelEvent e) {
	}

	public void treeStructureChanged(TreeModelEvent e) {
	}
}
