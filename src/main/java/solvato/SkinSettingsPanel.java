/*
 * Settings page that lists the skin files found in the default skin directory, shows the chosen
 * skin's preview and metadata, and lets the user apply, add, remove or rescan skins. Scanning runs
 * in a SkinLoadWorker: loadSkins disables the controls and shows a spinner overlay, readSkins
 * fills the shared skins vector off the event thread, and the worker's done step hands that vector
 * to the list and re-enables everything. List selection feeds valueChanged, which fills the info
 * panel and decides whether Apply is allowed. applySkin applies the skin with the chosen color
 * scheme and records its file for saveAndClose.
 */
package solvato;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.InfiniteProgressPanel;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingworker.SwingWorker;

public class SkinSettingsPanel extends AbstractSettingsPage implements
    ActionListener, ListSelectionListener {

  /**
   * Read directly by SkinLoadWorker, SkinListMouseAdapter and TaskDoneListener; null until
   * createSkinList runs.
   */
  JList<TrackFile> skinList;
  /**
   * Replaced by readSkins on the worker thread and handed to the list in the worker's done step;
   * null before the first scan.
   */
  Vector<TrackFile> skins;
  private Translator translations;
  /**
   * Set only by applySkin; saveAndClose writes it to the preferences when it is non-null.
   */
  private File selectedSkinFile;
  private SystemPreferences preferences;
  private JLabel previewLabel;
  /**
   * Skin currently shown in the info panel, which lets valueChanged ignore a reselection of the
   * same skin.
   */
  private TrackFile selectedSkin;
  private JTextField nameField;
  private JTextField descriptionField;
  private JTextField resolutionField;
  private JTextField licenceField;
  private JTextField copyrightField;
  private JTextField versionField;
  private JTextField authorField;
  private Logger logger = Logger.getLogger(this.getClass().getName());
  private ShortcutComponent applyButton;
  private ShortcutComponent refreshButton;
  /**
   * Started by loadSkins and stopped in SkinLoadWorker.done, together with the overlay below.
   */
  InfiniteProgressPanel loadingPanel;
  DefaultOverlayable overlay;
  private static final String ADD_SKIN_COMMAND = "addSkin";
  private static final String REMOVE_SKIN_COMMAND = "removeSkin";
  private ShortcutComponent addButton;
  private ShortcutComponent removeButton;
  private JComboBox<ColorScheme> colorSchemeCombo;
  /**
   * Whole skins page, built once by buildContent. Its being non-null is what stops a rebuild, and
   * SkinsButtonListener shows it.
   */
  PageHeaderPanel container;
  public static final String AVAILABLE_SKINS_KEY = "available_skins";

  /**
   * runTasks gets an empty task array. The attached listener re-enables the skin list only when a
   * task_done property change arrives, and does nothing if the list isn't built yet.
   */
  public SkinSettingsPanel() {
    translations = Translator.getInstance();
    preferences = SystemPreferences.getInstance();
    Runnable[] tasks = {};
    SwingWorker worker = runTasks(tasks);
    worker.addPropertyChangeListener(new TaskDoneListener(this));
  }

  /**
   * The inherited layout is built first; buildContent then adds this page's components, once only.
   */
  @Override
protected void buildLayout() {
    super.buildLayout();
    buildContent();
  }

  /**
   * Adds an available-skins tab button to the inherited header; clicking it shows container
   * through SkinsButtonListener.
   */
  @Override
  protected RadioButtonPanel createHeader() {
    TabButton button = new TabButton(AVAILABLE_SKINS_KEY,
        translations.getText("setup/skinning/l_available_skins/label"));
    button.addActionListener(new SkinsButtonListener(this));
    RadioButtonPanel panel = super.createHeader();
    panel.addItem(button);
    return panel;
  }

  /**
   * Unloading the page starts an asynchronous rescan through loadSkins.
   */
  @Override
  public void unload() {
    loadSkins();
  }

  /**
   * Builds the list, the info panel and the four action buttons, each of which routes its action
   * command to actionPerformed. Apply starts disabled until a selection or a finished load enables
   * it.
   */
  private void buildContent() {
    // A repeated buildLayout call keeps the existing components.
    if (container != null) {
      return;
    }
    JPanel contentPanel = new SkinSettingsContainer(
        this);
    contentPanel.setLayout(new BorderLayout());
    contentPanel.add(createSkinList(), BorderLayout.CENTER);
    contentPanel.add(createInfoPanel(), BorderLayout.EAST);
    JPanel buttonPanel = new JPanel();
    applyButton = new ShortcutComponent();
    translations
        .translate(applyButton, "setup/skinning/jbutton[@id='apply_skin']");
    applyButton.setEnabled(false);
    applyButton.addActionListener(this);
    applyButton.setActionCommand("b_applySkin");
    buttonPanel.add(applyButton);
    refreshButton = new ShortcutComponent();
    translations.translate(refreshButton,
        "setup/skinning/jbutton[@id='refresh_list']");
    refreshButton.addActionListener(this);
    refreshButton.setActionCommand("b_refreshList");
    buttonPanel.add(refreshButton);
    addButton = new ShortcutComponent(
        "add skin...");
    translations
        .translate(
            addButton,
            "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']");
    addButton.addActionListener(this);
    addButton.setActionCommand(ADD_SKIN_COMMAND);
    buttonPanel.add(addButton);
    removeButton = new ShortcutComponent(
        "remove skin...");
    translations
        .translate(
            removeButton,
            "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='remove_skins']");
    removeButton.addActionListener(this);
    removeButton.setActionCommand(REMOVE_SKIN_COMMAND);
    buttonPanel.add(removeButton);
    container = new PageHeaderPanel(this, this);
    container.setLayout(new BorderLayout());
    container.add(contentPanel, BorderLayout.CENTER);
    container.add(buttonPanel, BorderLayout.SOUTH);
  }

  /**
   * Wraps the list in a scroll pane with the loading spinner as its overlay. The list starts
   * disabled and is enabled by setControlsEnabled or TaskDoneListener. Single selection means
   * removeSkins' getSelectedValues returns at most one skin.
   */
  private JComponent createSkinList() {
    skinList = new ListWidget<TrackFile>();
    skinList.setOpaque(false);
    skinList.setEnabled(false);
    skinList.setDragEnabled(false);
    skinList.setSelectionBackground(ThemeManager.colorSand);
    skinList.setSelectionForeground(ThemeManager.colorBlack);
    skinList.setCellRenderer(new SkinListCellRenderer());
    skinList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    skinList.addListSelectionListener(this);
    skinList.addMouseListener(new SkinListMouseAdapter(this));
    loadingPanel = new SkinLoadingPanel(this);
    loadingPanel.setOpaque(false);
    overlay = new DefaultOverlayable(new JScrollPane(skinList),
        loadingPanel);
    return overlay;
  }

  /**
   * Needs createSkinList to have run, since it uses the spinner and overlay. The controls are
   * disabled before the worker starts, so the list and buttons can't be used while readSkins
   * replaces skins; SkinLoadWorker.done reverses each of these steps.
   */
  public void loadSkins() {
    Stopwatch progress = new Stopwatch(true);
    SwingWorker<String, Void> worker = new SkinLoadWorker(this, progress);
    setControlsEnabled(false);
    loadingPanel.start();
    overlay.setOverlayVisible(true);
    worker.execute();
  }

  /**
   * Enabling switches Apply on as well, overriding any disable that valueChanged made for the
   * current selection.
   */
  final void setControlsEnabled(boolean enabled) {
    if (!enabled) {
      skinList.setEnabled(false);
      addButton.setEnabled(false);
      removeButton.setEnabled(false);
      refreshButton.setEnabled(false);
      applyButton.setEnabled(false);
    }
    else {
      skinList.setEnabled(true);
      addButton.setEnabled(true);
      removeButton.setEnabled(true);
      refreshButton.setEnabled(true);
      applyButton.setEnabled(true);
    }
  }

  /**
   * Runs on the worker thread. The open skin's URL is captured before the directory scan and
   * reopened through SkinManager afterwards, and the old vector is cleared before it is replaced.
   */
  final void readSkins() {
    SkinManager manager = SkinManager.getInstance();
    URL skinUrl = manager.getSkinUrl();
    File skinDir = new File(SystemPreferences.getInstance()
        .getSkinDefaultDirectory());
    if (skins != null) {
      skins.clear();
      skins = null;
    }
    skins = SkinFileScanner.listSkins(skinDir);
    manager.openSkin(skinUrl);
  }

  /**
   * Selects and scrolls to the first skin whose absolute file URL has the same path part as
   * SkinManager's current skin URL. With no match the selection is left as it was; a malformed URL
   * is logged and that skin is skipped.
   */
  final void selectCurrentSkin() {
    if (skins == null) return;
    for (TrackFile skin : skins) {
      try {
        URL skinUrl = skin.getFile().getAbsoluteFile().toURL();
        if (!SkinManager.getInstance().getSkinUrl().getFile()
            .equals(skinUrl.getFile())) {
          continue;
        }
        skinList.setSelectedValue(skin, true);
        break;
      } catch (MalformedURLException e) {
        logger.log(Level.WARNING, "", e);
      }
    }
  }

  /**
   * One 150-pixel column, matching the preview width. Rows repeat a pattern of label, field and a
   * 10-pixel gap, and content rows use TableLayout's minimum-size constant -3. Example: the name
   * label sits in row 5 and its field in row 6, row 7 is a gap, and the description pair takes
   * rows 8 and 9.
   */
  private JPanel createInfoPanel() {
    JPanel infoPanel = new JPanel();
    double[][] size = {
        {150},
        {-3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3,
            -3, 10, -3, -3, 10, -3, -3, 10, -3, -3}};
    infoPanel.setLayout(new TableLayout(size));
    infoPanel.setSize(150, 100);
    infoPanel.setPreferredSize(infoPanel.getSize());
    previewLabel = new JLabel();
    infoPanel.add(previewLabel, "0,0");
    infoPanel.add(new ThemedLabel("Color Scheme"), "0,2");
    colorSchemeCombo = new JComboBox();
    infoPanel.add(colorSchemeCombo, "0,3");
    infoPanel.add(new ThemedLabel(translations
        .getText("setup/skinning/jlabel[@id='name']/text")), "0,5");
    nameField = createInfoField();
    infoPanel.add(nameField, "0,6");
    infoPanel.add(new ThemedLabel(translations
        .getText("setup/skinning/jlabel[@id='description']/text")), "0,8");
    descriptionField = createInfoField();
    infoPanel.add(descriptionField, "0,9");
    infoPanel.add(new ThemedLabel(translations
        .getText("setup/skinning/jlabel[@id='resolution']/text")), "0,11");
    resolutionField = createInfoField();
    infoPanel.add(resolutionField, "0,12");
    infoPanel.add(new ThemedLabel(translations
        .getText("setup/skinning/jlabel[@id='version']/text")), "0,14");
    versionField = createInfoField();
    infoPanel.add(versionField, "0,15");
    infoPanel.add(new ThemedLabel(translations
        .getText("setup/skinning/jlabel[@id='licence']/text")), "0,17");
    licenceField = createInfoField();
    licenceField.setForeground(ThemeManager.colorVermilion);
    infoPanel.add(licenceField, "0,18");
    infoPanel.add(new ThemedLabel(translations
        .getText("setup/skinning/jlabel[@id='author']/text")), "0,20");
    authorField = createInfoField();
    infoPanel.add(authorField, "0,21");
    infoPanel.add(new ThemedLabel(translations
        .getText("setup/skinning/jlabel[@id='copyright']/text")), "0,23");
    copyrightField = createInfoField();
    infoPanel.add(copyrightField, "0,24");
    return infoPanel;
  }

  /**
   * Info fields are read-only; valueChanged fills them.
   */
  private JTextField createInfoField() {
    JTextField field = new TextField2();
    field.setEditable(false);
    return field;
  }

  /**
   * Apply and refresh share an if/else chain while add and remove are tested on their own. All
   * four commands differ, so each event runs at most one action.
   */
  public void actionPerformed(ActionEvent e) {
    String action = e.getActionCommand();
    if ("b_applySkin".equals(action)) {
      applySkin();
    }
    else if ("b_refreshList".equals(action)) {
      reloadList();
    }
    if (ADD_SKIN_COMMAND.equals(action)) {
      addSkinFiles();
    }
    if (REMOVE_SKIN_COMMAND.equals(action)) {
      removeSkins();
    }
  }

  /**
   * Copies each chosen file into the default skin directory under its own name, then rescans. A
   * null result from the chooser skips both the copying and the rescan.
   */
  private void addSkinFiles() {
    File skinDir = new File(SystemPreferences.getInstance()
        .getSkinDefaultDirectory());
    File[] files = SkinFileChooser.getInstance().chooseFiles();
    if (files != null) {
      for (File file : files) {
        FileCopier.copy(file, new File(skinDir.getAbsolutePath()
            .concat(File.separator).concat(file.getName())));
      }
      reloadList();
    }
  }

  /**
   * Clears the current vector in place, then starts an asynchronous rescan that replaces it.
   */
  public void reloadList() {
    if (skins != null) {
      skins.clear();
    }
    loadSkins();
  }

  /**
   * Returns early when the list isn't built or nothing is selected. It also does nothing when the
   * selection is the skin already shown.
   */
  public void valueChanged(ListSelectionEvent event) {
    if (skinList == null) {
      return;
    }
    Object value = skinList.getSelectedValue();
    if (value == null) {
      return;
    }
    TrackFile skin = (TrackFile) value;
    if (!skin.equals(selectedSkin)) {
      applyButton.setEnabled(true);
      // Apply is switched off when the edition is limited and the skin is analyzed, when the
      // edition is restricted and the skin is analyzed or locked, or when the edition is trial and
      // the skin is not hidden. && binds tighter than ||, so the first clause needs no brackets of
      // its own.
      if (FeatureFlags.isLimitedEdition()
          && skin.isAnalyzed()
          || (FeatureFlags.isRestrictedEdition() && (skin.isAnalyzed()
              || skin.isLocked())
              || (FeatureFlags.isTrialEdition() && !skin.isHidden()))) {
        applyButton.setEnabled(false);
      }
      selectedSkin = skin;
      URL skinUrl = skin.getUrl();
      // The preview loads from the skin's URL and is scaled to 150 pixels wide. A height of -1
      // keeps the aspect ratio, so a 600 by 400 image becomes 150 by 100.
      ImageIcon imageIcon = new ImageIcon(skinUrl);
      ImageIcon scaledIcon = new ImageIcon(imageIcon.getImage()
          .getScaledInstance(150, -1, Image.SCALE_SMOOTH));
      previewLabel.setIcon(scaledIcon);
      nameField.setText(skin.getTitle());
      versionField.setText(skin.getArtist());
      licenceField.setText(skin.getAlbum());
      descriptionField.setText(skin.getShortName());
      authorField.setText(skin.getGenre());
      copyrightField.setText(skin.getComment());
      resolutionField.setText(skin.getType());
      colorSchemeCombo
          .setModel(new DefaultComboBoxModel<ColorScheme>(skin.getTags()));
    }
  }

  /**
   * Requires skins to be loaded already. The new entry is appended, and the list data is reset and
   * repainted.
   */
  void addSkin(File file) {
    TrackFile skin = new TrackFile(file);
    skins.add(skin);
    refreshList();
  }

  private void refreshList() {
    skinList.setListData(skins);
    skinList.repaint();
  }

  /**
   * Asking for the loaded state saves any applied skin, hides the page and always reports false.
   */
  @Override
public boolean isLoaded() {
    saveAndClose();
    return false;
  }

  @Override
public void load() {
  }

  /**
   * Writes the preference only when applySkin has run at least once; the page is hidden either
   * way.
   */
  public void saveAndClose() {
    if (selectedSkinFile != null) {
      preferences.setSkin(selectedSkinFile);
    }
    setVisible(false);
  }

  /**
   * Needs both a selected skin and a selected color scheme, or nothing happens. The skin file is
   * remembered for saveAndClose and applied by URL with the scheme's id, then saved to the
   * preferences. A malformed URL is logged, and the preference is then not written here.
   */
  final void applySkin() {
    TrackFile skin = skinList.getSelectedValue();
    ColorScheme colorScheme = (ColorScheme) colorSchemeCombo
        .getSelectedItem();
    if (skin == null || colorScheme == null) {
      return;
    }
    selectedSkinFile = skin.getFile();
    try {
      ThemeManager.getInstance().applySkinFromUrl(
          selectedSkinFile.toURL(), colorScheme.getId());
      SystemPreferences.getInstance().setSkin(selectedSkinFile);
    } catch (MalformedURLException e) {
      logger.log(Level.WARNING, "", e);
    }
  }

  /**
   * Acts only after the user confirms. Each selected skin is removed from skins even when deleting
   * its file fails, a failed file is queued for deletion on exit, and the list is then rescanned
   * from disk.
   */
  public void removeSkins() {
    String message = translations
        .getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/message");
    String title = translations
        .getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/title");
    int confirmation = MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), message,
        title, JOptionPane.YES_NO_OPTION);
    if (confirmation == JOptionPane.YES_OPTION) {
      Object[] skinsToRemove = skinList.getSelectedValues();
      boolean success = true;
      for (Object object : skinsToRemove) {
        TrackFile skin = (TrackFile) object;
        File file = skin.getFile();
        if ((file != null) && file.exists()) {
          // success is combined across all files, so one failure makes the error dialog appear
          // once after the loop.
          success &= file.delete();
          if (!success) {
            file.deleteOnExit();
          }
        }
        skins.remove(skin);
      }
      if (!success) {
        String errorMessage = translations
            .getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/error_message");
        String errorHeading = translations.getText("general/msg_error");
        MainWindowAccess.showErrorDialog(JFrame.getFrames()[0], errorHeading,
            errorMessage);
      }
      reloadList();
    }
  }

  /**
   * When the page sits in a root pane, Apply becomes its default button, so Enter triggers Apply.
   */
  @Override
  public void refresh() {
    if (getRootPane() != null) {
      getRootPane().setDefaultButton(applyButton);
    }
  }

}
