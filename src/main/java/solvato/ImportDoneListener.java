/*
 * Once the import's FileAddTask reports done, selects the target item through the import task's
 * controller, so the view moves to the item that received the files.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ImportDoneListener implements PropertyChangeListener {

	final LibraryItem target;
	final ImportFilesTask owner;

	ImportDoneListener(ImportFilesTask owner, LibraryItem target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {

		if (GuiUtils.isDone(event)) {
			owner.controller.selectItem(target);
		}
	}
}
