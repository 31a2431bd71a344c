/*
 * Dialog for bringing music into the file archive from archive backups, from BPM data or from a
 * music folder. The constructor builds two panels. Panel p2 holds the import choices and is the
 * one added first. Panel p1 holds a folder path field, browse, import and cancel buttons and a
 * remember-choice checkbox; the folder choice swaps it in through SwitchPanelAction. Small
 * listener classes route each button back to chooseImportFolder, importFiles,
 * rememberChoiceAndClose or dispose. The constructor itself packs, centres and shows the dialog,
 * so creating an instance is enough to display it.
 */
package solvato;

import com.jidesoft.swing.AutoResizingTextArea;
import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class ImportMusicDialog extends BaseDialog {

    /**
     * Holds the folder to import; it starts with the default user music directory and is
     * overwritten by chooseImportFolder.
     */
    private TextField2 pathField;

    /**
     * Stores the inverted checkbox state as the show-dialog preference, so a ticked box means the
     * dialog is not shown again, then disposes the dialog.
     */
    public void rememberChoiceAndClose() {
        SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(
                !rememberChoiceBox.isSelected());
        dispose();
    }

    /**
     * The preference is saved and the dialog closed before the import starts. The path is taken as
     * typed, so edits made by hand are used.
     */
    public void importFiles() {
        rememberChoiceAndClose();

        File f = new File(pathField.getText());
        FilearchivePanel.getInstance().importFolder(f, overwriteExisting, null);
    }
    /**
     * Passed to importFolder as its overwrite flag. It starts true and is replaced by the
     * chooser's include-subdirectories selection on each completed folder choice.
     */
    private boolean overwriteExisting = true;
    private ColoredCheckBox rememberChoiceBox;

    public ImportMusicDialog() {
        super(MainWindow.getInstance());

        ConfigReader r = ConfigReader.getInstance();

        setTitle(r.getString("filearchive/dialogs/dialog[@id='import_music']/title"));


        TextLabel l;
        r.configureLabel(l = new TextLabel(), "filearchive/dialogs/dialog[@id='import_music']/jlabel[@id='headline']");
        // The headline font is the configured label font enlarged by 5 points, e.g. 12 becomes 17.
        l.setFont(l.getFont().deriveFont(l.getFont().getSize() + 5F));

        AutoResizingTextArea area = new AutoResizingTextArea();
        area.setFont(UIManager.getFont("Label.font"));
        area.setEditable(false);
        area.setOpaque(false);
        area.setWrapStyleWord(true);
        area.setLineWrap(true);
        area.setText(r.getString("filearchive/dialogs/dialog[@id='import_music']/jlabel[@id='description']/text"));
        area.setSize(350, 350);

        pathField = new TextField2();
        pathField.setText(SystemPreferences.getInstance().getDefaultUserMusicDir().getAbsolutePath());

        ActionButton browse = new ActionButton("Browse...");
        r.configureButton(browse, "general/jbutton[@id='browse']");

        browse.addActionListener(new BrowseAction5(this));

        ActionButton ok = new ActionButton();
        r.configureButton(ok, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_music']");

        ok.addActionListener(new ImportAction2(this));

        ActionButton cancel = new ActionButton("Cancel");
        r.configureButton(cancel, "general/jbutton[@id='cancel']");

        cancel.addActionListener(new CancelAction2(this));

        String s = r.getString("general/dialogs/dialog[@id='choice_dialog_on_frame_closing']/jcheckbox[@id='remember_choice']/label");
        // Falls back to an English label when the configuration has no text or an empty one.
        if (s == null || s.length() <= 0) {
            s = "Don't show next time";
        }
        rememberChoiceBox = new ColoredCheckBox(s);


        // Single-column layout: the headline takes the first row, and whichever panel is added
        // later fills the growing second row, at least 20 pixels below it.
        this.setLayout(new MigLayout("fill, wrap 1", "[fill]", "[]20::[fill, grow]"));

        JPanel p1 = new JPanel(new MigLayout("fill, insets 0, wrap 2", "[grow][]", "[grow]20::[]20::[][]"));
        this.add(l, "grow, wmin 0");
        p1.add(area, "grow, span 2, w 0:350:");
        p1.add(pathField, "grow");
        p1.add(browse, "");
        // Both buttons share cell 0 2; the ok and cancel tags let MigLayout order them by the
        // platform's button convention.
        p1.add(ok, "cell 0 2, span 2, tag ok");
        p1.add(cancel, "cell 0 2, span 2, tag cancel");
        p1.add(rememberChoiceBox, "span 2");

        JPanel p2 = new JPanel(new MigLayout("", "[grow, right][right]", "[grow, bottom]"));

        final ActionButton otherFa = new ActionButton();
        final ActionButton bpmFa = new ActionButton(r.getString("toolswitchpanel/popupmenu/jmenu[@id='import']/subelements/jmenuitem[@id='import_bpm_fa']/label"));
        final ActionButton folder = new ActionButton();
        final ActionButton cancelimp = new ActionButton("Cancel");
        r.configureButton(otherFa, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_filearchive']");
        r.configureButton(folder, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_music']");
        r.configureButton(cancelimp, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='cancel_import']");


        otherFa.addActionListener(new OpenMainWindowAction(this));

        bpmFa.addActionListener(new ImportFromBackupAction(this));

        folder.addActionListener(new SwitchPanelAction(this, p2, p1));

        cancelimp.addActionListener(new CloseDialogAction(this));

        // listFiles returns null when the backups directory is missing or unreadable, hence the
        // null check before the backup import is offered.
        File[] backups = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory().listFiles(new BackupFileFilter());
        if (backups != null && backups.length > 0) {
            p2.add(otherFa);
        }
        // The BPM import button is offered only when a BPM data folder is found.
        if (BpmImportTask.findDataFolder() != null) {
            p2.add(bpmFa);
        }

        p2.add(folder);
        p2.add(cancelimp);

        if (p2.getComponentCount() > 1) {
            add(p2);
        } else {
            add(p1);
        }

        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * A cancelled chooser returns null, leaving both the path field and the overwrite flag
     * unchanged.
     */
    final void chooseImportFolder() {

        File selectedDirectory =
                LoadFileChooser.getInstance().chooseFolder(new JFrame());
        if (selectedDirectory == null) {
            return;
        }

        // set the byref variables
        overwriteExisting = LoadFileChooser.getInstance().isIncludeSubDirsSelected();
        // update the UI
        pathField.setText(selectedDirectory.getAbsolutePath());

    }

    /**
     * Opens the dialog on its own; the constructor shows it.
     */
    public static void main(String[] args) {
        new ImportMusicDialog();
    }
}
