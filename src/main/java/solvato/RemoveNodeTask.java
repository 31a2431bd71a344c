package solvato;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

//      Removal task
class RemoveNodeTask implements Runnable {
	final DefaultMutableTreeNode node;
	final FileArchiveTree2 tree;

	RemoveNodeTask (FileArchiveTree2 tree, DefaultMutableTreeNode node) {
		this.tree = tree;
		this.node = node;
	}

	public void run() { 
		// select a neighbour of the node, or its parent if it has none

		TreePath pathToSelect;

		// The next sibling wins over the previous one; selection moves before removal, while the
		// node can still reach its siblings and parent.
		if (node.getPreviousSibling () == null && 
				node.getNextSibling () == null) pathToSelect = new TreePath (node.getPath()).getParentPath();
		else if (node.getNextSibling () == null) pathToSelect = new TreePath (node.getPreviousSibling ().getPath());
		else								    pathToSelect = new TreePath (node.getNextSibling ().getPath());

		tree.expandPath (pathToSelect);
		tree.setSelectionPath (pathToSelect);

		// now remove node
		tree.getGroupModel().removeNodeFromParent (node);

		// and its group from the archive, as the library's tree removes one (not the archive's
		// own groups, which the library never removes)
		LibraryItem group = (LibraryItem) node.getUserObject ();
		if (!FileArchiveManager.getInstance().isWritableGroup (group)) {
			FileArchive.getInstance().deleteGroupTree (group);
			FileArchive.getInstance().deleteGroup (group, false);
		}
	}
}
