/*
 * Expands the group tree down to the given node and selects it, building the path from the node's
 * chain of ancestors as returned by getPath().
 */
package solvato;

import javax.swing.tree.TreePath;

class ExpandAndSelectTask implements Runnable {

	final ObjectTreeNode node;
	final FilearchivePanel controller;

	ExpandAndSelectTask(FilearchivePanel controller, ObjectTreeNode node) {
		this.controller = controller;
		this.node = node;
	}

	@Override
	public void run() {

		TreePath newNodePath = new TreePath(node.getPath());

		controller.getGroupTree().expandPath(newNodePath);
		controller.getGroupTree().setSelectionPath(newNodePath);
	}
}
