/*
 * Shared save-file chooser whose accessors are synchronized, so concurrent first calls create a
 * single instance. The constructor preselects the last save directory, and initialize only loads
 * ConfigReader. chooseFile shows a save dialog over the main window, enforces the selected
 * filter's extension and passes existing files through confirmOverwrite. It returns null when the
 * user does not approve.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class SynchronizedSaveDialog extends AppFileChooser {

  private static SynchronizedSaveDialog instance;
  private ConfigReader strings;

  public SynchronizedSaveDialog(File file) {
    super(file);
    File directory = preferences.getLastSaveDirectory();
    if (directory != null) {
      setSelectedFile(directory);
    }
  }

  public static synchronized SynchronizedSaveDialog getInstance() {
    if (instance == null) {
      instance = new SynchronizedSaveDialog(SystemPreferences.getInstance().getLastSaveDirectory());
    }
    return instance;
  }

   /**
    * file is used only when no instance exists yet.
    */
   public static synchronized SynchronizedSaveDialog getInstanceFor(File file) {
      if (instance == null) {
          instance = new SynchronizedSaveDialog(file);
      }
      return instance;
  }

  @Override
  protected void initialize() {
    strings = ConfigReader.getInstance();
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
