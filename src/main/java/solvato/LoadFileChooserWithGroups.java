/*
 * Single-selection open chooser on RecentFolderChooser whose accessory panel holds two check
 * boxes, include subdirectories and create groups, each seeded from SystemPreferences. After a
 * folder choice that yields a result, both states are saved back so the next dialog opens with the
 * same choices. One shared instance is kept and its recent list is reloaded on every request.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class LoadFileChooserWithGroups extends RecentFolderChooser {
	private static LoadFileChooserWithGroups instance;
	private ColoredCheckBox subDirsBox;

	private ColoredCheckBox createGroupsBox;

	/**
	 * Creates the chooser only once but reloads the recent list on every call.
	 */
	public static synchronized LoadFileChooserWithGroups loadRecentList() {
		if (instance == null) {
			instance = new LoadFileChooserWithGroups();
		}
		instance.reloadRecent();
		return instance;
	}

	/**
	 * The file sets the start folder only if no chooser exists yet; otherwise it is ignored.
	 */
	public static synchronized LoadFileChooserWithGroups addRecentFolder(File file) {
		if (instance == null) {
			instance = new LoadFileChooserWithGroups(file);
		}
		instance.reloadRecent();
		return instance;
	}

	public LoadFileChooserWithGroups() {
	}

	public LoadFileChooserWithGroups(File file) {
		super(file);
	}

	protected void setupChooser() {
		setDialogType(JFileChooser.OPEN_DIALOG);

		setMultiSelectionEnabled(false);

		// One fill column and three preferred rows; the boxes sit in rows 0 and 2, with row 1 left
		// empty between them.
		double[][] layoutSizes = { {-1.0D}, { -2.0D, -2.0D, -2.0D } };
		TableLayout tableLayout = new TableLayout(layoutSizes);
		JPanel jPanel = new JPanel(tableLayout);

		this.subDirsBox = new ColoredCheckBox(
				this.app.getString("general/filechooser[@id='load_directory']/jcheckbox[@id='load_dir_recursive']/label"));
		this.subDirsBox.setSelected(SystemPreferences.getInstance().isFCIncludeSubDirs());

		jPanel.add(this.subDirsBox, "0,0");

		this.createGroupsBox = new ColoredCheckBox(
				this.app.getString("general/filechooser[@id='load_directory']/jcheckbox[@id='create_groups']/label"));
		this.createGroupsBox.setSelected(SystemPreferences.getInstance().isFCCreateGroupsForDirs());

		jPanel.add(this.createGroupsBox, "0,2");

		setAccessory(jPanel);
	}

	public boolean isCreateGroupsSelected() {
		return this.createGroupsBox.isSelected();
	}

	public boolean isIncludeSubDirsSelected() {
		return this.subDirsBox.isSelected();
	}

	/**
	 * Both preferences are written only when a folder was chosen; a null result keeps the old
	 * values.
	 */
	public File chooseFolder(JFrame frame) {
		File file = super.chooseFolder(frame);
		if (file != null) {
			SystemPreferences.getInstance().setFCIncludeSubDirs(isIncludeSubDirsSelected());
			SystemPreferences.getInstance().setFCCreateGroupsForDirs(isCreateGroupsSelected());
		}
		return file;
	}

	public File[] chooseFolders(JFrame frame) {
		File[] files = super.chooseFolders(frame);
		// An empty non-null array still counts and saves both states.
		if (files != null) {
			SystemPreferences.getInstance().setFCIncludeSubDirs(isIncludeSubDirsSelected());
			SystemPreferences.getInstance().setFCCreateGroupsForDirs(isCreateGroupsSelected());
		}
		return files;
	}
}
