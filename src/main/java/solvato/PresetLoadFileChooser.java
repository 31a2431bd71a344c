/*
 * Open dialog for loading preset files, with its title and approve button taken from the
 * translator. getDefaultInstance and getInstance share one instance field. Whichever is called
 * first fixes the starting directory, and later arguments are ignored. chooseFile shows the dialog
 * over the main window.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

public class PresetLoadFileChooser extends AppFileChooser {
    private static PresetLoadFileChooser instance = null;
    /**
     * Set in initialize and used only there to look up the dialog texts.
     */
    private Translator xmlResources;


    public PresetLoadFileChooser() {
    }

    /**
     * After the superclass has set the starting directory, the last directory stored in
     * preferences is preselected when one exists; preferences is an inherited field.
     */
    public PresetLoadFileChooser(File currentDirectory) {
        super(currentDirectory);

        // Preselect the last used directory
        final File presetDir = preferences.getLastDirectory();
        if (presetDir != null) {
            setSelectedFile(presetDir);
        }
    }

    public static synchronized PresetLoadFileChooser getDefaultInstance() {

        if (instance == null) {
            instance = new PresetLoadFileChooser(SystemPreferences.getInstance().getLastDirectory());
        }

        return instance;
    }

    /**
     * currentDirectory matters only on the very first call; once an instance exists it is returned
     * unchanged.
     */
    public static synchronized PresetLoadFileChooser getInstance(File currentDirectory) {

        if (instance == null) {
            instance = new PresetLoadFileChooser(currentDirectory);
        }

        return instance;
    }

    @Override
    protected void initialize() {
        xmlResources = Translator.getInstance();

        // Both texts come from the presetdialog_load entry of the equalizer resources.
        setDialogTitle(xmlResources.getString("master/equalizer/jdialog[@id='presetdialog_load']/title"));
        setDialogType(OPEN_DIALOG);
        addChoosableFileFilter(new PresetFileFilter());
        setApproveButtonText(xmlResources.getString("master/equalizer/jdialog[@id='presetdialog_load']/jbutton[@id='load']/text"));
        setFileSelectionMode(FILES_ONLY);
    }

    /**
     * Displays the file selector dialog
     */
    @Override
    public File chooseFile() {
        // Returns null when the user cancels or the dialog reports an error, so callers must
        // handle a null file.
        File selectedFile = null;

        if (showOpenDialog(MainWindow.getInstance()) == APPROVE_OPTION) {
            selectedFile = getSelectedFile();
        }

        return selectedFile;
    }
}
