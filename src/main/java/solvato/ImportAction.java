/*
 * Runs the import with the dialog's current settings when its import button is clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportAction implements ActionListener
{
	final ImportDialog owner;

	ImportAction(ImportDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ae)
	{
		owner.performImport();
	}

}
