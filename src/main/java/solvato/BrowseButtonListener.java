/*
 * Button listener that sends every action event to the owning import page's directory browser.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {
	final DirectoryImportPage owner;

	BrowseButtonListener(DirectoryImportPage owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.browseDirectory();

	}
}
