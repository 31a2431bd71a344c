/*
 * Default tree model for the archive tree that, on construction, registers a sync listener bound
 * to itself so model changes reach it.
 */
package solvato;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class ArchiveTreeModel extends DefaultTreeModel {

    FileArchiveManager playlistManager = FileArchiveManager.getInstance();

    public ArchiveTreeModel(TreeNode root) {
        super(root);
        addTreeModelListener(new TreeModelSyncListener(this));
    }
}
