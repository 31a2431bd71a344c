/*
 * Shared save-file chooser for equalizer presets. The constructor preselects the last save
 * directory from preferences. initialize sets the title, a preset file filter, files-only mode and
 * the Save button text. chooseFile shows the dialog over the main window and returns null unless
 * the user approves. Otherwise it returns the chosen file with the filter's extension enforced,
 * and passes an existing file through confirmOverwrite.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class PresetSaveDialog extends AppFileChooser {

  private static PresetSaveDialog instance;
  private ConfigReader strings;

  public PresetSaveDialog(File file) {
    super(file);
    // Relies on the inherited preferences field having been set by the time super(file) returns.
    File directory = preferences.getLastSaveDirectory();
    if (directory != null) {
      setSelectedFile(directory);
    }
  }

  public static PresetSaveDialog getInstance() {
    if (instance == null) {
      instance = new PresetSaveDialog(SystemPreferences.getInstance().getLastSaveDirectory());
    }
    return instance;
  }

   /**
    * file is used only on the first call; once an instance exists it is returned unchanged.
    */
   public static PresetSaveDialog getInstanceFor(File file) {
      if (instance == null) {
          instance = new PresetSaveDialog(file);
      }
      return instance;
  }

  @Override
  protected void initialize() {
    strings = ConfigReader.getInstance();
    String title = strings.getText("master/equalizer/jdialog[@id='presetdialog_save']/title");
    addChoosableFileFilter(new PresetFileFilter());
    setFileSelectionMode(JFileChooser.FILES_ONLY);
    setApproveButtonText(strings.getText("master/equalizer/jdialog[@id='presetdialog_save']/jbutton[@id='save']/text"));
    setDialogTitle(title);
    setDialogType(JFileChooser.SAVE_DIALOG);
  }

  @Override
  public File chooseFile() {
    File file = null;
    int result = showSaveDialog(MainWindow.getInstance());
    if (result == JFileChooser.APPROVE_OPTION) {
      file = getSelectedFile();
      FileFilter filter = getFileFilter();
      if (filter instanceof NamedFileFilter) {
        String dotExtension = ((NamedFileFilter)filter).getDescription2();
        String ext = FileExtensions.getExtension(file);
        if (ext == null || !ext.equals(dotExtension))
          file = new File(file.getAbsolutePath().concat(".").concat(dotExtension));
      }
      if (file.exists())
        file = confirmOverwrite(file);
    }
    return file;
  }

}
