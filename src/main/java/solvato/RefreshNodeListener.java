/*
 * When a watched task finishes, rebuilds the group tree model, selects and expands the target
 * item's node, and shows that item in the table.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class RefreshNodeListener implements PropertyChangeListener {

	final LibraryItem target;
	
	final FilearchivePanel controller;
	
	RefreshNodeListener(FilearchivePanel controller, LibraryItem target) {
		this.controller = controller;
		this.target = target;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		
		if (GuiUtils.isDone(event)) {

			// findNode runs after this reload and starts from the current model root.
			controller.getGroupTree().reloadModel();

			// select node
			DefaultMutableTreeNode node = controller.findNode((DefaultMutableTreeNode) controller.getGroupTree().getArchiveModel().getRoot(), target);
			// A target with no tree node only changes the table selection.
			if (node != null) {

				TreePath nodePath = new TreePath(node.getPath());

				controller.getGroupTree().setSelectionPath(nodePath);
				controller.getGroupTree().expandPath(nodePath);
			}

			// table node
			controller.selectItem(target);
		}
	}
};
