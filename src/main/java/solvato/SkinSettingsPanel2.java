package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Skin settings panel to manage the skins.
 */
@SuppressWarnings("serial")
public class SkinSettingsPanel2 extends AbstractSettingsPage implements ActionListener
{
	/** Command for initiating the addition of new user-defined skins to the user list of skins. */
	public static final String	ADD_SKIN_COMMAND		= "add_skin";

	/** Command for initiating the removal of skins from the user list of skins. */
	public static final String	REMOVE_SKIN_COMMAND		= "remove_skin";

	/** Command for refreshing the list of available skins. */
	public static final String	REFRESH_LIST_COMMAND	= "refresh_list";

	/** Command for applying the current selected skin. */
	public static final String	APPLY_SKIN_COMMAND		= "apply_skin";

	/** The header label to indicate and describe the current selected skin. */
	public ThemedLabel					headerLabel;

	/** Used to get translated resources. */
	Translator					resources;

	/** The currently applied skin file. */
	File						currentSkinFile;

	/** The SystemPreferences reference. */
	SystemPreferences			preferences;

	/** The label for the skin preview picture. */
	private JLabel				previewLabel;

	/** The currently selected skin. */
	private TrackFile			selectedSkin;

	/** The skin name field. */
	private JTextField			nameField;

	/** The skin description field. */
	private JTextField			descriptionField;

	/** The skin resolution field. */
	private JTextField			resolutionField;

	/** The skin licence field. */
	private JTextField			licenceField;

	/** The skin copyright field. */
	private JTextField			copyrightField;

	/** The skin skin version field. */
	private JTextField			versionField;

	/** The skin author field. */
	private JTextField			authorField;

	/** Logger instance. */
	Logger						logger11				= Logger.getLogger(this.getClass().getName());

	/** The apply skin button. */
	ShortcutComponent					applyButton;

	/**
	 * Null until createButtonPanel runs, so reloadSkins and the load worker check it before use.
	 */
	ShortcutComponent					refreshButton;

	/** The list with skins. */
	SkinTable					skinList;

	/** The label which display how many skins are available. */
	private JLabel				countLabel;

	/**
	 * The busy overlay which displays a "busy" message in front of the skin list. It should be used only when a
	 * lengthly operation is done with the skins.
	 */
	BusyOverlay					busyOverlay;

	/** The button for the removing selected skins. */
	ShortcutComponent					removeButton;

	/** The combo which allows user to select a color scheme from the available ones. */
	JComboBox					colorSchemeCombo;

	/** Tab button used to show available skins. */
	private TabButton			availableSkinsTab;

	/** Contains the header and content panels. */
	PageHeaderPanel		contentPanel;

	/** Used to load the skin list. */
	private SwingWorker			loadTask;

	/**
	 * Key of the available-skins tab button.
	 */
	public static final String	SKINNING_KEY			= "skinning";

	/** Creates a new instance of the panel. */
	public SkinSettingsPanel2() {
		// Only fetches shared instances; all components are built later by buildLayout.
		resources = Translator.getInstance();
		preferences = SystemPreferences.getInstance();
	}

	/**
	 * Gets a reference to the apply button.
	 */
	public ShortcutComponent getApplyButton() {
		return applyButton;
	}

	/** Gets the skin selected on the GUI. This is *not* the currently applied skin. */
	public TrackFile getSelectedSkin() {
		return selectedSkin;
	}

	/**
	 * Sets the currently selected skin. This is *not* the currently applied skin.
	 * 
	 * @param selectedSkin
	 */
	public void setSelectedSkin(TrackFile selectedSkin) {
		this.selectedSkin = selectedSkin;
	}

	/**
	 * Dispatches on the action command each button gets in createButtonPanel. Unknown commands are
	 * ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (APPLY_SKIN_COMMAND.equals(command)) {
			applySelectedSkin();
		} else if (REFRESH_LIST_COMMAND.equals(command)) {
			reloadSkins();
		} else if (ADD_SKIN_COMMAND.equals(command)) {
			addSkins();
		} else if (REMOVE_SKIN_COMMAND.equals(command)) {
			removeSkins();
		}
	}

	private void addSkins() {
		// Each chosen file is copied into the default skin directory under its own name. A null
		// result copies nothing and skips the reload.
		File skinsDirectory = new File(SystemPreferences.getInstance().getSkinDefaultDirectory());
		FileChooserDialog2 dialog = new FileChooserDialog2(MainWindow.instance2, new File(SystemPreferences
				.getInstance().getSkinDefaultDirectory()), false, true);
		dialog.setDialogTitle(resources.getText("general/dialogs/jdialog[@id='add_skins']/title"));
		dialog.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.SKINS.filter });
		File[] files = dialog.selectFiles();
		if (files != null) {
			for (File file : files) {
				FileCopier.copyFile(file, new File(skinsDirectory.getAbsolutePath() + File.separator + file.getName()));
			}
			reloadSkins();
		}
	}

	/**
	 * First, reloads the skins in a new thread. Then, selects the current skin in the skin list.
	 */
	private void reloadSkins() {
		if (refreshButton != null) refreshButton.setEnabled(false);
		// A load still running is cancelled before a new worker starts. The list, refresh button
		// and overlay stay disabled or busy until SkinLoadWorker2.done restores them.
		if (loadTask != null && !loadTask.isDone()) loadTask.cancel(true);
		loadTask = new SkinLoadWorker2(this);
		skinList.setEnabled(false);
		busyOverlay.showBusy(true, "Reloading Skins...");
		loadTask.execute();
	}

	/**
	 * Update the skin count displayed on the UI.
	 */
	public void updateSkinCount() {
		int skinCount = skinList.getRowCount();
		// Counts of 0 and 1 use the singular text, larger counts the plural. The leading space
		// pads the label.
		if (skinCount > 1) {
			countLabel.setText(" " + skinCount + " Skins available");
		} else {
			countLabel.setText(" " + skinCount + " Skin available");
		}

	}

	/**
	 * Saves the applied skin as a side effect and always reports false.
	 */
	@Override
	public boolean isLoaded() {
		saveSelectedSkin();
		return false;
	}

	/**
	 * Saves the current selected skin to preferences.
	 */
	public void saveSelectedSkin() {
		// Nothing is saved until applySkin or the load worker has set a current skin file.
		if (currentSkinFile != null) {
			preferences.setSkin(currentSkinFile);
		}
	}

	/**
	 * Applies only when SkinManager accepts the selected skin; otherwise nothing happens.
	 */
	void applySelectedSkin() {
		if (isSkinValid()) {
			applySkin(skinList.getSelectedSkin().getFile());			
		} 
	}

	/**
	 * Applies the given skin file, remembering the previously applied one so it can be restored.
	 */
	void applySkin(File skinFile) {
			// The previous file goes to SkinApplyTask so it can reapply it if the new skin is too
			// large. currentSkinFile must be set first because the task reads it. Both controls
			// are re-enabled at the end of the task.
			File previousSkinFile = currentSkinFile;
			currentSkinFile = skinFile;
			applyButton.setEnabled(false);
			skinList.setEnabled(false);

			SkinApplyTask applyTask = new SkinApplyTask(this, previousSkinFile);
			// The preferences frame goes to the back while skinning; SkinApplyTask brings it to
			// the front again.
			PreferencesPanel2.getInstance().getFrame().toBack();
			MainWindow.getInstance().runWithProgress("Skinning...", applyTask);
	}

	@Override
	public void load() {
	}

	@Override
	protected RadioButtonPanel createHeader() {
		// The tab is created before the header so it can be added to the panel that super returns.
		availableSkinsTab = new TabButton(SKINNING_KEY, resources.getText("setup/skinning/l_available_skins/label"));

		availableSkinsTab.addActionListener(new SkinTabActionListener(this));
		RadioButtonPanel headerPanel = super.createHeader();
		headerPanel.addItem(availableSkinsTab);
		return headerPanel;
	}

	@Override
	public void unload() {
		reloadSkins();
	}

	private JComponent createSkinList() {
		// The selection listener drives whether the apply and remove buttons are enabled. The
		// overlay wraps the scroll pane, and its component is what gets added.
		skinList = new SkinTable(this);

		skinList.getSelectionModel().addListSelectionListener(new SkinSelectionListener2(this));
		busyOverlay = new BusyOverlay(new ScrollPane(skinList));
		busyOverlay.init();
		return busyOverlay.getComponent();

	}

	public void removeSkins() {
		String message = resources.getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/message");
		String title = resources.getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/title");
		int choice = MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), message, title, JOptionPane.YES_NO_OPTION);
		// Nothing is removed unless the user answers Yes.
		if (choice == JOptionPane.YES_OPTION) {
			// The list is reloaded whether or not the deletion succeeded.
			if (!skinList.deleteSelectedSkin()) {
			}
			reloadSkins();
		}
	}

	@Override
	protected void buildLayout() {
		// Order matters: buildLayout2 must create contentPanel before the tab click, whose
		// listener installs it as the header content.
		super.buildLayout();

		buildLayout2();

		availableSkinsTab.doClick();
	}

	private void buildLayout2() {

		// Builds only once; later calls keep the existing components.
		if (contentPanel != null) return;

		ScrollPane skinListPane = new ScrollPane(createSkinList());
		contentPanel = new PageHeaderPanel(this, this);
		// The list column grows 70 to the details column's 30. Details are at least 150 and
		// preferably 200 wide, with a gap of at least 10 between the columns.
		contentPanel.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow 70]10::[150:200:,fill,grow 30]",
				"[fill,grow]"));

		JPanel skinsListPanel = new JPanel(new MigLayout("flowy,insets 0 0 0 0", "[grow,fill]", "[grow,fill][]"));
		skinsListPanel.setOpaque(false);

		skinsListPanel.add(skinListPane, "grow");
		skinsListPanel.add(createButtonPanel(), "");

		contentPanel.add(skinsListPanel, "cell 0 0, grow");
		contentPanel.add(createDetailsPanel(), "cell 1 0, span 0 2, grow, hmin 10");

	}

	/**
	 * Creates and adds GUI elements in the button panel.
	 */
	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);

		countLabel = new JLabel("");

		JButton addButton = new ShortcutComponent("+ Add...");
		addButton.putClientProperty("Quaqua.Button.style", "placard");
		addButton.putClientProperty("JButton.buttonType", "textured");
		resources.localize(addButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']");
		addButton.addActionListener(this);
		addButton.setActionCommand(ADD_SKIN_COMMAND);

		removeButton = new ShortcutComponent("- Remove...");
		removeButton.putClientProperty("Quaqua.Button.style", "placard");
		removeButton.putClientProperty("JButton.buttonType", "textured");
		resources.localize(removeButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='remove_skins']");
		removeButton.addActionListener(this);
		removeButton.setActionCommand(REMOVE_SKIN_COMMAND);

		applyButton = new ShortcutComponent("Use Skin");
		applyButton.putClientProperty("Quaqua.Button.style", "placard");
		applyButton.putClientProperty("JButton.buttonType", "textured");
		resources.localize(applyButton, "setup/skinning/jbutton[@id='apply_skin']");
		// Stays disabled until the selection listener finds a skin SkinManager accepts.
		applyButton.setEnabled(false);
		applyButton.setActionCommand(APPLY_SKIN_COMMAND);
		applyButton.addActionListener(this);

		refreshButton = new ShortcutComponent("Refresh");
		refreshButton.putClientProperty("Quaqua.Button.style", "placard");
		refreshButton.putClientProperty("JButton.buttonType", "textured");
		resources.localize(refreshButton, "setup/skinning/jbutton[@id='refresh_list']");
		refreshButton.addActionListener(this);
		refreshButton.setActionCommand(REFRESH_LIST_COMMAND);

		// "push" keeps add and remove on the left and moves apply and refresh to the right.
		buttonPanel.setLayout(new MigLayout("insets 0 0 0 0, gap 0 0 0", "[][]push[][]", "[]"));
		buttonPanel.add(addButton);
		buttonPanel.add(removeButton, "");
		buttonPanel.add(applyButton);
		buttonPanel.add(refreshButton, "");

		return buttonPanel;
	}

	private JPanel createDetailsPanel() {
		colorSchemeCombo = new SafeComboBox();

		previewLabel = new TextLabel();
		previewLabel.setOpaque(false);

		headerLabel = new ThemedLabel(resources.getText("setup/skinning/jlabel[@id='name']/text"));
		nameField = createReadOnlyField();
		descriptionField = createReadOnlyField();
		resolutionField = createReadOnlyField();
		versionField = createReadOnlyField();
		licenceField = createReadOnlyField();
		licenceField.setForeground(ThemeManager.colorVermilion);
		authorField = createReadOnlyField();
		copyrightField = createReadOnlyField();

		JXPanel detailsPanel = new JXPanel();
		detailsPanel.setOpaque(false);
		detailsPanel.setLayout(new MigLayout("flowy,insets 0 0 0 0, gap 0", "[fill,grow,center]", "[]6::"));

		detailsPanel.add(previewLabel, "center");
		detailsPanel.add(createLabeledRow(resources.getText("setup/skinning/jlabel[@id='colorscheme']/text"),
				colorSchemeCombo));
		detailsPanel.add(createLabeledRow(resources.getText("setup/skinning/jlabel[@id='name']/text"), nameField));
		detailsPanel.add(createLabeledRow(resources.getText("setup/skinning/jlabel[@id='description']/text"), descriptionField));

		detailsPanel.add(createLabeledRow(resources.getText("setup/skinning/jlabel[@id='resolution']/text"), resolutionField));
		detailsPanel.add(createLabeledRow(resources.getText("setup/skinning/jlabel[@id='version']/text"), versionField));
		detailsPanel.add(createLabeledRow(resources.getText("setup/skinning/jlabel[@id='licence']/text"), licenceField));
		detailsPanel.add(createLabeledRow(resources.getText("setup/skinning/jlabel[@id='author']/text"), authorField));
		detailsPanel.add(createLabeledRow(resources.getText("setup/skinning/jlabel[@id='copyright']/text"), copyrightField));

		return detailsPanel;
	}

	private JTextField createReadOnlyField() {
		JTextField readOnlyField = new TextField2();
		readOnlyField.setEditable(false);
		return readOnlyField;
	}

	private JXPanel createLabeledRow(String labelMessage, JComponent component) {
		// The label sits directly above its component, with a fixed 0 gap between the two rows.
		JXPanel panel = new JXPanel(new MigLayout("insets 0,fill, flowy", "[grow]", "[]0![]"));
		panel.setOpaque(false);
		TextLabel label = new TextLabel(labelMessage);

		panel.add(label, "gap 4");
		panel.add(component, "grow");
		return panel;
	}

	@Override
	public void refresh() {

		if (skinList != null) skinList.setEnabled(true);
		// With a root pane present, Enter triggers the apply button.
		if (getRootPane() != null) getRootPane().setDefaultButton(applyButton);
	}

	/**
	 * Called to show details about the given skin.
	 * 
	 * @param skin
	 */
	public void showSkinDetails(TrackFile skin) {
		URL imageUrl = skin.getUrl();
		ImageIcon systemIcon = new ImageIcon(imageUrl);

		// Width 150 with height -1 keeps the aspect ratio, so a 600x400 preview becomes 150x100.
		ImageIcon skinIcon = new ImageIcon(systemIcon.getImage().getScaledInstance(150, -1, Image.SCALE_SMOOTH));

		previewLabel.setIcon(skinIcon);

		nameField.setText(skin.getTitle());
		versionField.setText(skin.getArtist());
		licenceField.setText(skin.getAlbum());
		descriptionField.setText(skin.getShortName());
		authorField.setText(skin.getGenre());
		copyrightField.setText(skin.getComment());
		resolutionField.setText(skin.getType());
		// Show suggested color schemes for the skin.
		colorSchemeCombo.setModel(new DefaultComboBoxModel(skin.getTags()));
		// Any exception here is swallowed; the details stay shown and the combo keeps its default
		// selection, the first scheme.
		try {
			// Preselects the stored color scheme only when this skin is the one saved in
			// preferences.
			if (skin.getFile().getAbsoluteFile().equals(new File(SystemPreferences.getInstance().getSkin().toURI()))) {
				String currentSkinColorScheme = SystemPreferences.getInstance().getSkinColorScheme();
				for (int i = 0; i < colorSchemeCombo.getItemCount(); i++) {
					// Every combo item must be a ColorScheme, or this cast throws and the catch
					// below ends the method.
					ColorScheme scheme = (ColorScheme) colorSchemeCombo.getItemAt(i);
					if (scheme.getId().equals(currentSkinColorScheme)) {
						colorSchemeCombo.setSelectedItem(scheme);
						return;
					}
				}
				return;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Public entry used by the selection listener to enable the apply button.
	 */
	public boolean canApplySkin() {
		return isSkinValid();
	}

	private boolean isSkinValid() {
		return SkinManager.getInstance().isAvailableFor(skinList.getSelectedSkin());
	}
}
