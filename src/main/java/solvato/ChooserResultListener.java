/*
 * Handles the end of the file-add task started by FileChooserThread. With a group selected, it
 * runs the controller's pending tasks; otherwise it selects and expands the root group's tree node
 * and shows the root group in the table.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class ChooserResultListener implements PropertyChangeListener {

	final FileChooserThread owner;

	ChooserResultListener(FileChooserThread owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {

		if (GuiUtils.isDone(event)) {

			// The selected group is read when the task finishes, not when it started.
			if (owner.controller.getSelectedGroup() != null) {

				owner.controller.runTasks();

			} else {

				// parent node
				DefaultMutableTreeNode node = owner.controller.findNode((DefaultMutableTreeNode) owner.controller.getGroupTree().getArchiveModel().getRoot(), owner.controller.groupStore.getRootGroup());
				// If findNode returns null, the tree selection is left alone and only the table
				// selection changes.
				if (node != null) {

					TreePath nodePath = new TreePath(node.getPath());

					owner.controller.getGroupTree().setSelectionPath(nodePath);
					owner.controller.getGroupTree().expandPath(nodePath);
				}

				// table node
				owner.controller.selectItem(owner.controller.groupStore.getRootGroup());
			}
		}
	}
}
