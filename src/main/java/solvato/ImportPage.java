/*
 * Abstract wizard page that subclasses fill with a selection panel, an import panel and an import
 * action. It keeps the owning wizard and a directory chooser that subclasses may create.
 */
package solvato;

import com.l2fprod.common.swing.JDirectoryChooser;

import javax.swing.JPanel;

import org.jdesktop.swingx.JXPanel;

public abstract class ImportPage extends JXPanel {

	/**
	 * The directory chooser
	 */
	protected JDirectoryChooser directoryChooser;

	public abstract JPanel createSelectionPanel(ExpandablePane ep);

	public abstract JPanel createImportPanel(ExpandablePane ep);

	public abstract void startImport(int technique);

	/**
	 * The parent wizard containing this page.
	 */
	protected Wizard owner;

	protected ImportPage(Wizard owner) {
		this.owner = owner;
	}

}
