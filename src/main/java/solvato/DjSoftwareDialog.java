/*
 * The dialog is modal on the active frame and titled with the software value's text; for
 * DjSoftware.NOTHING the wizard gets no page. Through DISPOSE_ON_CLOSE, closing the window also
 * goes through the overridden dispose(), so the group tree is reloaded however the dialog ends.
 */
package solvato;

import java.awt.BorderLayout;

import javax.swing.JDialog;

/**
 * Dialog that imports the music database of another DJ program into the file archive: a wizard
 * with the import page for that program (choose its data folder, then import).
 */
public class DjSoftwareDialog extends JDialog {

	private final DjSoftware software;
	private final Wizard wizard;

	public DjSoftwareDialog(DjSoftware software) {
		super(GuiUtils.getActiveFrame(), software.toString(), true);
		this.software = software;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		wizard = new Wizard();
		if (software != DjSoftware.NOTHING) {
			wizard.addPage(new DirectoryImportPage(wizard));
		}
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(wizard, BorderLayout.CENTER);
		setSize(560, 480);
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Closes the dialog; the library's group tree is read again, so the imported groups show.
	 */
	@Override
	public void dispose() {
		super.dispose();
		FilearchivePanel.getInstance().getGroupTree().reloadModel();
	}
}
