/*
 * Shared chooser for picking one skin jar: created once and reused, it opens in the remembered
 * directory, filters to jar files and returns the chosen file or null.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;

public class SkinFileChooser extends AppFileChooser {
    
    private static SkinFileChooser instance;

    private AppContext3 res;

    /**
     * Constructor for SkinFileChooser.
     */
    public SkinFileChooser() {
        super();
    }

    /**
     * Constructor for SkinFileChooser.
     * 
     * @param currentDirectory
     */
    public SkinFileChooser(File currentDirectory) {
        super(currentDirectory);
        
        // After the superclass sets the starting directory, the last directory stored in the
        // inherited preferences is also preselected when one exists.
        File lastDir = preferences.getLastDirectory();
        if (lastDir != null) {
            setSelectedFile(lastDir);
        }
    } 

  
    
    
    public static synchronized SkinFileChooser getInstance() {
        if (instance == null) {
            instance = new SkinFileChooser(SystemPreferences
                    .getInstance().getLastDirectory());
        }
        return instance;
    }
    
    /**
     * The argument is used only when no instance exists yet; later calls return the existing
     * chooser and ignore lastDir.
     */
    public static synchronized SkinFileChooser getInstance(File lastDir) {
        if (instance == null) {
            instance = new SkinFileChooser(lastDir);
        }
        return instance;
    }
    
    /**
     * @see solvato.AppFileChooser#initialize()
     */
    @Override
    protected void initialize() {
        res = AppContext3.getInstance();
        
        setDialogTitle(res.getString("general/dialogs/jdialog[@id='add_skins']/title"));
        setDialogType(JFileChooser.OPEN_DIALOG);
        addChoosableFileFilter(new JarFileFilter());
        // Only files can be approved; directories still appear through JarFileFilter so the user
        // can navigate.
        setFileSelectionMode(JFileChooser.FILES_ONLY);
        setApproveButtonText(res.getString("general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']/text"));
        setApproveButtonToolTipText(res.getString("general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']/tt"));
    }

    /**
     * @see solvato.AppFileChooser#chooseFile()
     */
    @Override
    public File chooseFile() {
        File skinFile = null;
      
        setMultiSelectionEnabled(false);
        
        int returnVal = showOpenDialog(MainWindow.getInstance());
        
        // Any result other than cancel or error counts as approval; dismissing the dialog returns
        // cancel, so the method returns null.
        if (returnVal != CANCEL_OPTION && returnVal != ERROR_OPTION) {
            skinFile = getSelectedFile();
        }
        
        return skinFile;
    }
}
