/*
 * Inserts a new tree node into the group tree's model as a child of the given parent.
 */
package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

class InsertNodeTask implements Runnable {

	final ObjectTreeNode newNode;
	final DefaultMutableTreeNode parentNode;

	final FilearchivePanel controller;
	
	InsertNodeTask(FilearchivePanel controller, ObjectTreeNode newNode, DefaultMutableTreeNode parentNode) {
		this.controller = controller;
		this.newNode = newNode;
		this.parentNode = parentNode;
	}
	
	@Override
	public void run() {

		// Index 0 places the new node ahead of all existing children of the parent.
		controller.getGroupTree().getArchiveModel().insertNodeInto(newNode, parentNode, 0);
	}
};
