/*
 * Builds and shows a modal panel for importing a file archive, with an optional rewrite of drive
 * letters or of a path prefix. The constructor wraps the panel in an ImportDialogFrame, builds the
 * controls, fills them from SystemPreferences and then blocks in setVisible until the window
 * closes. Browse starts an ImportThread whose ImportCompletion calls setFile back on the event
 * thread. Import runs performImport, which saves the settings and hands an ImportArchiveTask to a
 * progress dialog. The listener classes read the package-private fields directly, so buildLayout
 * must create those fields before any event can arrive.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * 
 * Dialog for importing a file archive
 * 
 * 
 */
public class ImportDialog extends JPanel {

	/**
	 * Window that holds this panel; created in the constructor and disposed by CancelAction and by
	 * ImportTaskListener.
	 */
	BaseDialog				dialog;
	/**
	 * Archive to import; only setFile replaces it and only with a non-null value, so it stays null
	 * if none was passed in and none was chosen.
	 */
	private File			file;
	/**
	 * Source letter for drive renaming; enabled only while changeLetterCheck is ticked.
	 */
	SafeComboBox	fromLetterBox;
	/**
	 * Editable archive path; performImport reads it, so a typed path takes effect without
	 * browsing.
	 */
	TextField2			fileField;
	/**
	 * Selects drive-letter renaming; the toggle listeners keep this box and changePathCheck from
	 * both being ticked.
	 */
	CheckBox		changeLetterCheck;
	SafeComboBox	toLetterBox;

	Logger					logger	= Logger.getLogger(this.getClass().getName());
	CheckBox		changePathCheck;
	/**
	 * Path prefix to replace when changePathCheck is ticked; it starts disabled.
	 */
	JTextField				fromPathField;
	JTextField				toPathField;

	/**
	 * Because the dialog is modal, setVisible blocks, so the constructor returns only after the
	 * window has been closed.
	 */
	public ImportDialog(File file){

		this.file = file;
		// The parent frame is fetched only when MainWindow.instance2 is set; otherwise the dialog
		// has no owner frame.
		dialog = new ImportDialogFrame(this, MainWindow.instance2 == null ? null : MainWindow.getInstance());
		String title = ConfigReader.getInstance()
		 .getString("filearchive/dialogs/dialog[@id='import_filearchive']/title");
		dialog.setTitle(title);
		dialog.add(this);

		dialog.setSize(500, 300);

		dialog.setModal(true);
		// buildLayout must run before loadFields, because loadFields writes into the fields that
		// buildLayout creates; in the other order those fields are still null.
		buildLayout();
		loadFields();
		// A null reference centres the window on the screen; this must happen before setVisible,
		// which blocks.
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);

	}

	/**
	 * Replaces the last-used path that buildLayout put in the file field with the constructor's
	 * file when that file is non-null, then restores the saved rename settings.
	 */
	public void loadFields(){
		setFile(file);
		fromLetterBox.setSelectedItem(SystemPreferences.getInstance().fa_getImporterDeviceLetterFrom());
		toLetterBox.setSelectedItem(SystemPreferences.getInstance().fa_getImporterDeviceLetterTo());
		fromPathField.setText(SystemPreferences.getInstance().fa_getImporterFilePathFrom());
		toPathField.setText(SystemPreferences.getInstance().fa_getImporterFilePathTo());
	}

	/**
	 * A null file is ignored, so the previous file and the field text stay as they were.
	 */
	public void setFile(File file){
		if (file == null) {
			return;
		}
		this.file = file;
		fileField.setText(this.file.getAbsolutePath());
	}

	/**
	 * The chooser runs on a new thread; its result comes back to setFile through ImportCompletion
	 * queued with invokeLater.
	 */
	public void startImport(){
		new ImportThread(this).start();
	}

	/**
	 * A typed path replaces the stored file only if it exists. For example, if the field holds a
	 * missing path but an earlier file still exists, the import goes ahead with the earlier file.
	 */
	public void performImport(){
		File f2= new File(fileField.getText());
		if (f2!=null && f2.exists()){
			setFile(f2);
		}
		// The error text puts the typed path in place of {1}, not the stored file's path.
		if (file == null||!file.exists()) {
			String msg = ConfigReader.getInstance()
			 .getString("filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='file_not_exists']/text")
			 .replace("{1}", f2.getAbsolutePath());
			Dialogs.showMessage(dialog, msg);
			return;
		}
		// Settings are saved before the task starts, so they persist even if the import fails.
		savePreferences();
		ImportArchiveTask task = new ImportArchiveTask(file);
		// Drive-letter renaming takes precedence. The path option uses the same drive-letter
		// setters, passing the trimmed path texts as the old and new values.
		if (changeLetterCheck.isSelected()) {
			task.setRenameDriveLetters(true);
			task.setOldDriveLetter(getDeviceLetterFrom());
			task.setNewDriveLetter(getDeviceLetterTo());
		} else if (changePathCheck.isSelected()) {
			task.setRenameDriveLetters(true);
			task.setOldDriveLetter(fromPathField.getText().trim());
			task.setNewDriveLetter(toPathField.getText().trim());
		} else {
			task.setRenameDriveLetters(false);
		}
		// When the task reports task_done, this listener disposes the dialog and reports any
		// failure.
		task.addPropertyChangeListener(new ImportTaskListener(this, task));
		String title = ConfigReader.getInstance().getString("filearchive/dialogs/dialog[@id='filearchive_importer']/title");
		String message = ConfigReader.getInstance().getString("filearchive/dialogs/dialog[@id='filearchive_importer']/message");
		TaskProgressDialog tpd = new TaskProgressDialog(task, dialog, title, message);
		tpd.showDialog(new Runnable[0]);
	}

	/**
	 * Turns a combo item into a drive root. A single letter such as "D" becomes "D:\", a value
	 * ending in a colon such as "D:" gets a backslash, and an empty string becomes null.
	 */
	private String getDeviceLetterTo(){
		String letter = (String) toLetterBox.getSelectedItem();
		if (letter.length() == 1) {
			letter += ":\\";
		}
		if (letter.endsWith(":")) {
			letter += "\\";
		}
		if (letter.equals("")) {
			letter = null;
		}
		return letter;
	}

	/**
	 * Applies the same normalisation as getDeviceLetterTo to the source box.
	 */
	private String getDeviceLetterFrom(){
		String letter = (String) fromLetterBox.getSelectedItem();
		if (letter.length() == 1) {
			letter += ":\\";
		}
		if (letter.endsWith(":")) {
			letter += "\\";
		}
		if (letter.equals("")) {
			letter = null;
		}
		return letter;
	}

	/**
	 * Creates every control that the listeners and performImport use, and places the collapsible
	 * sections in row 1 and the buttons in row 2.
	 */
	protected void buildLayout(){

		// TableLayout column and row sizes
		double[][] mainSizes = { { -1.0 }, { 0.0, -2.0, -2.0, -2.0, -2.0, -1.0 } };
		// In TableLayout -1 fills the remaining space and -2 takes the preferred size; row 0 has
		// zero height and rows 3 and 4 stay empty unless something is added to them.
		setLayout(new TableLayout(mainSizes));

		ExpandablePaneContainer eapContainer = new ExpandablePaneContainer();
		ThemedListItem importFA = new ThemedListItem(eapContainer);
		importFA.setSpecial(true);
		importFA.setTitle(ConfigReader.getInstance().getString(
		 "filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='import_fa']/text"));

		JPanel innerContainer = new JPanel();
		innerContainer.setOpaque(false);
		// The label and the browse button take their preferred widths, while the file field in the
		// middle column takes the rest.
		double[][] sizes = { { -2.0, -1.0, -2.0 },
		 { -2.0 } };

		TableLayout mainLayout = new TableLayout(sizes);
		mainLayout.setHGap(10);
		innerContainer.setLayout(mainLayout);
		InfoLabel fileText = new InfoLabel(ConfigReader.getInstance().getString(
		 "filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='file']/text"));

		fileField = new TextField2();
		// Starts with the last imported file; loadFields may replace it with the constructor's
		// file.
		fileField.setText(SystemPreferences.getInstance().fa_getLastFAImporterFile());

		Button browse = new Button("Browse...");
		ConfigReader.getInstance().initButton(browse, "general/jbutton[@id='browse']");
		browse.addActionListener(new BrowseAction4(this));
		innerContainer.add(fileText, "0,0");
		innerContainer.add(fileField, "1,0");
		innerContainer.add(browse, "2,0");

		importFA.add(innerContainer);
		eapContainer.add(importFA);

		ThemedListItem changeDeviceLetter = new ThemedListItem(eapContainer);
		changeDeviceLetter.setTitle(ConfigReader.getInstance().getString(
		 "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='headline']/text"));
		changeDeviceLetter.setCollapsed(true);

		changeLetterCheck = new CheckBox();
		ConfigReader.getInstance()
		 .initButton(
			changeLetterCheck,
			"filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jcheckbox[@id='change_deviceletter']");
		changeLetterCheck.addItemListener(new DeviceLetterToggleListener(this));

		InfoLabel fromText = new InfoLabel();
		ConfigReader.getInstance()
		 .initLabel(
			fromText,
			"filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='from']");
		fromText.setOpaque(false);
		// The letter boxes start disabled and only the drive-letter checkbox listener enables
		// them.
		fromLetterBox = createLetterBox();

		InfoLabel toText = new InfoLabel();
		ConfigReader.getInstance()
		 .initLabel(
			toText,
			"filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='to']");
		toText.setOpaque(false);
		toLetterBox = createLetterBox();
		JPanel textInnerContainer = new JPanel();
		textInnerContainer.setOpaque(false);
		textInnerContainer.setLayout(new MigLayout("insets 0, fill", "[][grow][][grow]", "[]"));
		// The checkbox spans all four columns of row 0, and row 1 alternates labels with growing
		// boxes.
		textInnerContainer.add(changeLetterCheck, "cell 0 0, span 4 0");
		textInnerContainer.add(fromText, "cell 0 1");
		textInnerContainer.add(fromLetterBox, "cell 1 1, grow");
		textInnerContainer.add(toText, "cell 2 1");
		textInnerContainer.add(toLetterBox, "cell 3 1, grow");

		changeDeviceLetter.add(textInnerContainer);
		eapContainer.add(changeDeviceLetter);

		ThemedListItem changeFilePath = new ThemedListItem(eapContainer);
		changeFilePath.setTitle(ConfigReader.getInstance().getString(
		 "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='headline']/text"));
		changeFilePath.setCollapsed(true);

		changePathCheck = new CheckBox();
		ConfigReader.getInstance()
		 .initButton(
			changePathCheck,
			"filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jcheckbox[@id='change_filepath']");
		changePathCheck.addItemListener(new FilePathToggleListener(this));

		InfoLabel fromPathText = new InfoLabel();
		ConfigReader.getInstance()
		 .initLabel(
			fromPathText,
			"filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='from']");
		fromPathText.setOpaque(false);
		fromPathField = new TextField2();
		// The path fields start disabled to match their unticked checkbox.
		fromPathField.setEnabled(false);

		InfoLabel toPathText = new InfoLabel();
		ConfigReader.getInstance()
		 .initLabel(
			toPathText,
			"filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='to']");
		toPathText.setOpaque(false);
		toPathField = new TextField2();
		toPathField.setEnabled(false);
		JPanel textInnerContainer2 = new JPanel();
		textInnerContainer2.setOpaque(false);
		textInnerContainer2.setLayout(new MigLayout("insets 0, fill", "[][grow][][grow]", "[]"));
		textInnerContainer2.add(changePathCheck, "span 4 0, cell 0 0");
		textInnerContainer2.add(fromPathText, "cell 0 1");
		textInnerContainer2.add(fromPathField, "cell 1 1, grow 50");
		textInnerContainer2.add(toPathText, "cell 2 1");
		textInnerContainer2.add(toPathField, "cell 3 1, grow 50");

		changeFilePath.add(textInnerContainer2);
		eapContainer.add(changeFilePath);

		JPanel buttonPane = new JPanel();
		Button importButton = new Button();
		ConfigReader.getInstance().initButton(importButton, "filearchive/dialogs/dialog[@id='filearchive_importer']/jbutton[@id='import']");
		importButton.addActionListener(new ImportAction(this));

		Button cancelButton = new Button();
		ConfigReader.getInstance().initButton(cancelButton, "general/jbutton[@id='cancel']");
		cancelButton.addActionListener(new CancelAction(this));
		buttonPane.add(importButton);
		buttonPane.add(cancelButton);

		this.add(eapContainer, "0,1");
		this.add(buttonPane, "0,2");
	}

	/**
	 * Offers the single letters A to Z, which getDeviceLetterFrom and getDeviceLetterTo expand
	 * into drive roots.
	 */
	private SafeComboBox createLetterBox(){
		String[] strings = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
		 "S", "T", "U", "V", "W", "X", "Y", "Z" };
		SafeComboBox cb = new SafeComboBox(strings);
		cb.setEnabled(false);
		return cb;
	}

	/**
	 * Needs file to be non-null; performImport calls it only after checking that the file exists.
	 * It stores the raw combo letters and the untrimmed path text, while the task receives
	 * expanded letters and trimmed paths.
	 */
	public void savePreferences(){
		SystemPreferences.getInstance().fa_setLastFAImporterFile(file.getAbsolutePath());
		SystemPreferences.getInstance().fa_setImporterDeviceLetterFrom((String) fromLetterBox.getSelectedItem());
		SystemPreferences.getInstance().fa_setImporterDeviceLetterTo((String) toLetterBox.getSelectedItem());
		SystemPreferences.getInstance().fa_setRenameDeviceLettersOnImport(changeLetterCheck.isSelected());

		SystemPreferences.getInstance().fa_setImporterFilePathFrom(fromPathField.getText());
		SystemPreferences.getInstance().fa_setImporterFilePathTo(toPathField.getText());
		SystemPreferences.getInstance().fa_setRenameFilePathOnImport(changePathCheck.isSelected());
	}
}
