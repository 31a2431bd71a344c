/*
 * Lets a controller step the selection, expand or collapse paths, and reach the underlying JTree
 * and its key bindings without depending on the panel class.
 */
package solvato;

import javax.swing.tree.TreePath;

/**
 * The group tree of the file archive as the MIDI controllers move through it.
 */
public interface FolderTree {

	void selectNext();

	void selectPrevious();

	TreePath getSelectionPath();

	boolean isExpanded(TreePath path);

	void expandPath(TreePath path);

	void collapsePath(TreePath path);

	boolean hasFocus();

	void requestFocus();

	javax.swing.ActionMap getActionMapping();

	javax.swing.InputMap getAncestorInputMap();

	javax.swing.JTree asTree();

	void reloadModel();

	void saveState();
}
