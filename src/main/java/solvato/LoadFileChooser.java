/*
 * Single-selection open chooser built on RecentFolderChooser, with an accessory panel holding an
 * include-subdirectories check box. The box starts from the stored preference, and after a folder
 * choice that returns a result its state is written back, so the next chooser starts where the
 * user left it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class LoadFileChooser extends RecentFolderChooser {
	private ColoredCheckBox subDirsBox;
	private static LoadFileChooser instance;

	/**
	 * Always builds a fresh chooser, replacing any shared one, then reloads its recent list.
	 */
	public static LoadFileChooser loadRecentList() {
		instance = new LoadFileChooser();
		instance.reloadRecent();
		return instance;
	}

	/**
	 * Like loadRecentList but starts at the given folder; it also replaces the shared chooser.
	 */
	public static LoadFileChooser addRecentFolder(File file) {
		instance = new LoadFileChooser(file);
		instance.reloadRecent();
		return instance;
	}

	/**
	 * The shared chooser; created with the recent list the first time.
	 */
	public static LoadFileChooser getInstance() {
		// A chooser made earlier by addRecentFolder is returned as is, with its start folder.
		if (instance == null) {
			loadRecentList();
		}
		return instance;
	}

	public LoadFileChooser() {
	}

	public LoadFileChooser(File file) {
		super(file);
	}

	protected void setupChooser() {
		super.setupChooser();
		setDialogType(JFileChooser.OPEN_DIALOG);
		setMultiSelectionEnabled(false);
		setNavigationFieldVisible(true);

		// TableLayout sizes: one fill column; rows preferred, a 10-pixel gap, preferred,
		// preferred; only row 0 receives a component.
		double[][] layoutSizes = { {-1.0D}, { -2.0D, 10.0D, -2.0D, -2.0D } };
		TableLayout tableLayout = new TableLayout(layoutSizes);
		JPanel jPanel = new JPanel(tableLayout);
		jPanel.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));

		this.subDirsBox = new ColoredCheckBox(
				this.app.getString("general/filechooser[@id='load_directory']/jcheckbox[@id='load_dir_recursive']/label"));
		this.subDirsBox.setSelected(SystemPreferences.getInstance().isFCIncludeSubDirs());

		jPanel.add(this.subDirsBox, "0,0");

		new TextLabel(
				this.app.getString("general/filechooser[@id='load_directory']/jlabel[@id='last_directories']/text"));

		setAccessory(jPanel);
	}

	/**
	 * Reads subDirsBox, which setupChooser creates.
	 */
	public boolean isIncludeSubDirsSelected() {
		return this.subDirsBox.isSelected();
	}

	public File chooseFolder(JFrame frame) {
		File file = super.chooseFolder(frame);
		// A null result, meaning nothing was chosen, leaves the stored preference untouched.
		if (file != null)
			SystemPreferences.getInstance().setFCIncludeSubDirs(isIncludeSubDirsSelected());
		return file;
	}

	public File[] chooseFolders(JFrame frame) {
		File[] files = super.chooseFolders(frame);
		// An empty non-null array still stores the check box state.
		if (files != null)
			SystemPreferences.getInstance().setFCIncludeSubDirs(isIncludeSubDirsSelected());
		return files;
	}
}
