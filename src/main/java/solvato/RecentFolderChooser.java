/*
 * A folder chooser that keeps recently chosen folders in SystemPreferences. Each choose call first
 * opens at the most recent folder, shows an open or save dialog depending on the dialog type, and
 * on success puts the chosen folder at the front of the stored list. Setup applies the stored
 * locale and hides the navigation field.
 */
package solvato;

import com.jidesoft.swing.FolderChooser;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public abstract class RecentFolderChooser extends FolderChooser {
    protected SystemPreferences preferences;
    protected ButtonGroup buttonGroup;
    protected ConfigReader app;
    protected SafeComboBox filter;

    public RecentFolderChooser() {
        preferences = SystemPreferences.getInstance();
        app = ConfigReader.getInstance();
        setupChooser();
    }

    /**
     * Takes the accessory off before the superclass UI rebuild and puts the same component back
     * afterwards, so it survives the rebuild.
     */
    public void refreshAccessory() {
        JComponent accessory = getAccessory();
        setAccessory(null);
        super.updateUI();
        setAccessory(accessory);
    }

    /**
     * showFolder runs before setupChooser here, so the chooser opens at the given folder.
     */
    protected RecentFolderChooser(File folder) {
        super(folder);
        this.showFolder(folder);
        this.setupChooser();
    }

    protected void setupChooser() {
        SystemPreferences prefs = SystemPreferences.getInstance();
        FolderChooser.setDefaultLocale(prefs.getLocale());

        // Applies the stored locale as the default for all FolderChooser instances, then hides the
        // navigation field.
        setNavigationFieldVisible(false);

        // the F5 refresh binding is prepared here but never registered
        InputMap inputmap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke f5 = KeyStroke.getKeyStroke("F5");

        RefreshAction4 refreshAction = new RefreshAction4(this);
        ActionMap actionMap = getActionMap();
    }

    private void addRecentFolder(File folder) {
        List<String> recent = getRecentList();
        if (recent != null) {
            int size = recent.size();
            int recentCount = 5;
            // Trims from the end, then prepends; e.g. 8 stored paths: three are removed, leaving
            // 5, and adding the new path gives 6. A path already in the list is not removed, so it
            // can appear twice.
            for (int i = 0; i < size - recentCount; i++) {
                recent.remove(recent.size()-1);
            }

            recent.add(0, folder.getAbsolutePath());
            SystemPreferences.getInstance().setLastOpenDirectories(recent);
        }
    }

    private void loadRecentList() {
        setRecentList(SystemPreferences.getInstance().getLastOpenDirectories());
    }

    public void showFolder(File file) {
        // A plain file opens its parent folder, which is also selected; a directory is opened and
        // selected itself.
        ensureFileIsVisible(file);
        if (!file.isDirectory()) {
            setCurrentDirectory(file.getParentFile());
            setSelectedFolder(file.getParentFile());
            ensureFileIsVisible(file.getParentFile());
        } else {
            setCurrentDirectory(file);
            setSelectedFolder(file);
        }
    }

    public File[] chooseFolders(JFrame parent) {
        restoreLastFolder();
        File[] selection = null;
        // If the dialog type is neither open nor save, no dialog is shown and r keeps this value,
        // which is not APPROVE_OPTION, so null is returned.
        int r = 128;
        if (getDialogType() == OPEN_DIALOG) {
            r = showOpenDialog(parent);
        } else if (getDialogType() == SAVE_DIALOG) {
            r = showSaveDialog(parent);
        }

        if (r == APPROVE_OPTION) {
            selection = getSelectedFiles();
        }
        // Only the first selected folder is recorded as recent.
        if (selection != null && selection.length > 0) {
            addRecentFolder(selection[0]);
        }
        return selection;
    }

    public File chooseFolder(JFrame parent) {
        // Forces single selection, so getSelectedFile below returns the one chosen folder.
        setMultiSelectionEnabled(false);

        restoreLastFolder();
        File selection = null;
        int r = 128;

        if (getDialogType() == OPEN_DIALOG) {
            r = showOpenDialog(parent);
        } else if (getDialogType() == SAVE_DIALOG) {
            r = showSaveDialog(parent);
        }

        if (r == APPROVE_OPTION) {
            selection = getSelectedFile();
        }


        // A folder is recorded only if it exists on disk.
        if (selection != null && selection.exists()) {
            addRecentFolder(selection);
        }
        return selection;
    }

    public void restoreLastFolder() {
        List<String> recentList = SystemPreferences.getInstance().getLastOpenDirectories();
        // With an empty list the chooser keeps its current folder.
        if (recentList.size() > 0) {
            String folder = recentList.get(0);
            showFolder(new File(folder));
        }
    }

    public void reloadRecent() {
        loadRecentList();
    }
}
