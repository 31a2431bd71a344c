/*
 * Settings page for keyboard shortcuts, with one tab that shows a table of key mappings and a row
 * of buttons. Each button is wired to a small listener class that calls back into this page.
 * createPanel builds the content once, during buildLayout. Loading and saving a mapping go through
 * KeyMappingManager and record the chosen file in SystemPreferences. isLoaded turns learn mode
 * off, saves the table's mapping and pushes it to the file archive and the shortcut overlay.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyAdapter;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class KeyMappingPage extends AbstractSettingsPage {

    /**
     * Null until createPanel runs; the null check there makes sure the panel is built only once.
     */
    PageHeaderPanel panel;
    private TabButton keymapButton;
    public static final String KEYMAPPING_ID = "keymapping";
    KeyMappingTable table;
    KeyAdapter keyListener;
    private Logger logger8 = Logger.getLogger(this.getClass().getName());
    ThemedToggleButton learnButton;
    protected Translator translator4 = Translator.getInstance();
    private ShortcutComponent noShortcutButton;

    /**
     * Shows the mapping in use, so shortcuts edited and then cancelled don't come back.
     */
    @Override
    public void refresh() {
        getKeyModel().refreshRows();
    }

    @Override
    protected RadioButtonPanel createHeader() {

        keymapButton = new TabButton(KEYMAPPING_ID,
                translator4.translate("setup/keymap/l_keymapping"));
        keymapButton.addActionListener(new AddRowListener(this));

        RadioButtonPanel buttonPanel = super.createHeader();

        buttonPanel.addItem(keymapButton);

        return buttonPanel;
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();
        // createPanel runs before doClick, so the table and buttons already exist when the tab's
        // listener fires.
        createPanel();
        keymapButton.doClick();
    }

    /**
     * Creates the content panel once.
     */
    public void createPanel() {
        if (panel != null) {
            return;
        }
        panel = new PageHeaderPanel(this, this);

        table = new KeyMappingTable();
        keyListener = new KeyReleaseHandler(this);

        // Create the learning mode button
        learnButton = new ThemedToggleButton();
        translator4.applyTranslation(learnButton, "setup/keymap/jbutton[@id='learn']");
        learnButton.addItemListener(new KeyListenerToggle(this));
        // Uses the look-and-feel font for buttons, so the toggle matches the ordinary buttons.
        learnButton.setFont(UIManager.getFont("Button.font"));
        
        noShortcutButton = new ShortcutComponent("No Shortcut");
       
        translator4.applyTranslation(noShortcutButton, "setup/keymap/jbutton[@id='no_shortcut']");
        noShortcutButton.addActionListener(new SaveMappingListener(this));

        // Create the reset button
        ShortcutComponent resetButton = new ShortcutComponent();
        translator4.applyTranslation(resetButton, "setup/keymap/jbutton[@id='reset']");
        resetButton.addActionListener(new ResetMappingListener(this));

        // Create the import button
        ShortcutComponent importButton = new ShortcutComponent();
        translator4.applyTranslation(importButton, "setup/keymap/jbutton[@id='import']");
        importButton.addActionListener(new RemoveMappingListener(this));

        // Create the export button
        ShortcutComponent exportButton = new ShortcutComponent();
        translator4.applyTranslation(exportButton, "setup/keymap/jbutton[@id='export']");
        exportButton.addActionListener(new ClearMappingListener(this));

        // Three columns: two filled ones on the left, then a push gap, then one on the right. The
        // first row grows, which gives the table all spare height.
        panel.setLayout(new MigLayout("insets 0 0 0 0", "[fill][fill]push[fill]",
                "[fill,grow][][]"));

        // The table spans all three columns. learnButton spans the first two columns of row 1,
        // resetButton and noShortcutButton share row 2, and importButton and exportButton stack in
        // the right column.
        panel.add(new ScrollPane(this.table), "cell 0 0, span 3 0,grow");
        panel.add(learnButton, "cell 0 1, span 2 0");
        panel.add(resetButton, "cell 0 2");
        panel.add(noShortcutButton, "cell 1 2");

        panel.add(importButton, "cell 2 1");
        panel.add(exportButton, "cell 2 2");
        // Only the panel itself is switched, because JPanel.setEnabled does not pass the state on
        // to its child components.
        panel.setEnabled(FeatureFlags.isEnabled(4));


    }

    /**
     * Resets the shortcut of the selected action.
     */
    final void resetShortcut() {
        // Clear the key stroke of the selected action in the model
        int actionCol = table.getLeadRow();
        int keyCol = table.getLeadColumn();
        int selRow = table.getSelectedRow();
        // Clears the cell at the table's lead row and lead column, which is not necessarily the
        // same as selRow.
        table.getKeyMappingModel().setValueAt(null, actionCol, keyCol);
        // Restores the row selection read before the model change; this needs a selected row,
        // since setRowSelectionInterval rejects -1.
        table.setRowSelectionInterval(selRow, selRow);
    }

    /**
     * A null file from chooseImportFile ends the import with nothing changed, and a file that does
     * not exist is ignored too. Otherwise the manager loads the file, the rows and the table are
     * refreshed, and the file is stored as the last user key mapping.
     */
    final void loadKeyMapping() {
        File mappingfile = KeymapImporter.getInstance().chooseImportFile();
        if (mappingfile == null) {
            return;
        }

        if (mappingfile.exists()) {
            // Import the mapping
            KeyMappingManager.getInstance().loadFile(mappingfile);
            table.getKeyMappingModel().refreshRows();
            // Update the table
            table.refreshModel();

            // Remember the current mapping filename for later reloading
            SystemPreferences.getInstance().setLastUserKeyMapping(mappingfile);
        }
    }


    /**
     * Writes the table model's current mapping to the chosen file and records that file as the
     * last user key mapping; a null choice changes nothing.
     */
    final void saveKeyMapping() {
        File mappingFile = KeymapExportDialog.getInstance().chooseFile();
        if (mappingFile == null) {
            return;
        }

        // Export the mapping
        KeyMappingManager.getInstance().saveMapping(
                getKeyModel().getKeyMapping(), mappingFile);

        // Remember the current mapping filename for later reloading
        SystemPreferences.getInstance().setLastUserKeyMapping(mappingFile);
    }

    /**
     * Resets all key bindings to the defaults.
     */
    final void resetAllKeys() {
        KeyMappingManager.getInstance().resetToDefault();
        // Update the table
        getKeyModel().refreshRows();
    }

    /**
     * Turns learn mode off and saves the model's mapping, then refreshes the file archive's key
     * bindings and the shortcuts so they pick up the saved mapping. refreshShortcuts is called
     * with true before the overlay refresh and with false after it. Always returns false.
     */
    @Override
    public boolean isLoaded() {
        // These null checks let this method run even if createPanel never did.
        if (this.learnButton != null) {
            learnButton.setSelected(false);
        }
        if (table != null) {
            table.getKeyMappingModel().saveKeyMapping();
        }
        FilearchivePanel.getInstance().getFilearchiveModel().refreshKeyBindings();
        SystemPreferences.refreshShortcuts(true);
        ShortcutOverlay overlay =
                MainWindow.getInstance().getSettingsOverlay();
        // The overlay can be absent; it is refreshed only when MainWindow returns one.
        if (overlay != null) {
            overlay.refresh();
        }
        SystemPreferences.refreshShortcuts(false);
        return false;

    }

    @Override
    public void load() {
        // Unlike isLoaded, this assumes createPanel has run, because learnButton is null until
        // then.
        learnButton.setSelected(false);
    }

    @Override
    public void unload() {
    }

    public void onCreate() {
    }

    public KeyMappingTableModel getKeyModel() {
        // Casts the table's model, so table must be built and its model must be a
        // KeyMappingTableModel, or this throws.
        return (KeyMappingTableModel) table.getModel();
    }

}
