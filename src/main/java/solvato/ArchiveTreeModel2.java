package solvato;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model of the file archive tree which registers a model listener on itself.
 */
public class ArchiveTreeModel2 extends DefaultTreeModel {
	FileArchiveManager archive = FileArchiveManager.getInstance();

	public ArchiveTreeModel2(TreeNode treeNode) {
		super(treeNode);
		// Registered once at construction, so every model built this way refreshes through its own
		// listener.
		super.addTreeModelListener(new TreeModelRefreshListener(this));
	}
}
