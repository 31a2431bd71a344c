/*
 * Keeps the archive's tree view in step with its model. Any change to node contents or structure
 * refreshes the view from the model root, while insertions and removals are ignored.
 */
package solvato;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

class TreeModelRefreshListener implements TreeModelListener {
	final ArchiveTreeModel2 owner;
	TreeModelRefreshListener(ArchiveTreeModel2 treeModel2) {
		this.owner = treeModel2;
	}

	@Override
	public void treeNodesChanged(TreeModelEvent arg0) {
		// The whole tree is refreshed from the root, not just the nodes named in the event.
		owner.archive.getTreeView().refreshNode((DefaultMutableTreeNode) owner.getRoot());
	}

	@Override
	public void treeNodesInserted(TreeModelEvent arg0) {
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent arg0) {
	}

	@Override
	public void treeStructureChanged(TreeModelEvent arg0) {
		owner.archive.getTreeView().refreshNode((DefaultMutableTreeNode) owner.getRoot());
	}
}
