/*
 * Listens to the sync worker started by AddFilesCompletionListener. Progress events move the
 * monitor. The "task_done" event reloads the group tree, selects by the parent listener's
 * description, then selects the target item's node and shows that item in the table.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ProgressMonitor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class ProgressUpdateListener implements PropertyChangeListener {

	final ProgressMonitor monitor;
	final AddFilesCompletionListener parentListener;
	
	
	ProgressUpdateListener(AddFilesCompletionListener parentListener, ProgressMonitor monitor) {
		this.parentListener = parentListener;
		this.monitor = monitor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().equals("progress")) {

			// The monitor was created with the range 0 to 100, so a value of 50 shows half done.
			int progress = (Integer) evt.getNewValue();
			monitor.setProgress(progress);
			
		} else if (evt.getPropertyName().equals("task_done")) {

			
			// The reload comes first, so the name lookup and findNode below both work on the
			// rebuilt model.
			parentListener.controller.groupTree.reloadModel();
			parentListener.controller.groupTree.selectByName(parentListener.description);

			// parent node
			DefaultMutableTreeNode node = parentListener.controller.findNode((DefaultMutableTreeNode) parentListener.controller.groupTree.getArchiveModel().getRoot(), parentListener.targetItem);
			// When findNode locates the target, its path is selected after the name-based
			// selection; when it does not, only the table selection follows.
			if (node != null) {

				TreePath nodePath = new TreePath(node.getPath());

				parentListener.controller.groupTree.setSelectionPath(nodePath);
			}

			// table node
			parentListener.controller.selectItem(parentListener.targetItem);					
		}
	}
};
