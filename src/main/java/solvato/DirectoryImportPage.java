/*
 * Wizard page that imports a data directory. The selection panel offers a path field and a browse
 * button. The field starts from the last directory saved in the importer preferences, or from a
 * detected data folder. The import panel holds a progress bar and a log area. startImport runs a
 * BpmImportTask on the chosen path and hands its property changes to ImportProgressListener2. Both
 * panels must be built before browsing or importing, because those steps use pathField,
 * progressBar and logArea.
 */
package solvato;

import com.l2fprod.common.swing.JDirectoryChooser;
import com.solvato.importer.dbimporter.DBImporterPreferences;

import java.awt.Color;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class DirectoryImportPage extends ImportPage {

	private TextField2 pathField;
	/**
	 * Package-private so ImportProgressListener2 can update the bar and the log directly.
	 */
	ProgressBar progressBar;
	TextArea logArea;

	public DirectoryImportPage(Wizard owner) {
		super(owner);
	}

	@Override
	public JPanel createSelectionPanel(ExpandablePane ep) {
		JPanel panel = new JPanel();
		panel.setBackground(Color.white);
		ep.setTitle("2. Choose BPM-Studio data directory");
		ep.setToolTipText("Choose the directory where the bpm studio filearchive is located (file groups.gps)");

		pathField = new TextField2();
		File initDir = DBImporterPreferences.getInstance().getLastDir();
		// A saved directory with no parent, such as a file-system root, is treated like no saved
		// directory at all. The page then falls back to the detected folder only when the platform
		// reports it can find one.
		if (initDir == null || initDir.getParent() == null) {
			if (Platform.canFindDataFolder()) {
				initDir = BpmImportTask.findDataFolder();
			}
		}
		if (initDir != null) {
			pathField.setText(initDir.getAbsolutePath());
		}
		ActionButton browseButton = new ActionButton("Browse...");
		browseButton.addActionListener(new BrowseButtonListener(this));

		// The path column has a minimum of 10, a preferred width of 50 and grows; the button
		// column keeps its natural size.
		panel.setLayout(new MigLayout("insets 0 0 0 0", "[10:50:,fill,grow][]", "[]"));
		panel.add(pathField, "grow");
		panel.add(browseButton, "");
		return panel;
	}

	@Override
	public JPanel createImportPanel(ExpandablePane ep) {
		ep.setTitle("3. Importing database of BPM-Studio...");

		JPanel panel = new JPanel();
		panel.setBackground(Color.white);
		progressBar = new ProgressBar();
		logArea = new TextArea();
		logArea.setAutoscrolls(true);
		logArea.setLineWrap(true);
		logArea.setWrapStyleWord(true);
		logArea.setRows(10);

		panel.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[][fill,grow,10:200:]"));
		panel.add(progressBar, "");
		panel.add(new JScrollPane(logArea), "grow, h 10::");
		return panel;
	}

	final void browseDirectory() {
		// The chooser is built once, starting at the field's text at that moment, and is reused by
		// later browses.
		if (directoryChooser == null) {
			directoryChooser = new JDirectoryChooser(pathField.getText());
		}

		int returnVal = directoryChooser.showOpenDialog(DirectoryImportPage.this);
		// A cancelled dialog leaves the field, its tooltip and the saved preference unchanged.
		if (returnVal == JDirectoryChooser.APPROVE_OPTION) {
			File newDir = directoryChooser.getSelectedFile();
			pathField.setText(newDir.getAbsolutePath());
			pathField.setToolTipText(newDir.getAbsolutePath());
			DBImporterPreferences.getInstance().setLastDir(newDir);
		}
	}

	@Override
	public void startImport(int technique) {
		// The bar stays indeterminate until the listener receives "precalc_done".
		progressBar.setIndeterminate(true);
		BpmImportTask task = new BpmImportTask(technique);
		// The field text is taken as the base folder without checking it here.
		task.setBaseFolder(new File(pathField.getText()));
		task.addPropertyChangeListener(new ImportProgressListener2(this, task));
		// The button is disabled after the task starts; the listener enables it again on
		// "task_done".
		task.execute();
		// disable the wizard button while the import runs
		owner.getImportButton().setEnabled(false);

	}
}
