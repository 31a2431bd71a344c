/*
 * Save-file chooser for exporting a key mapping, kept as one lazily created shared instance.
 * initialize sets the title, save mode, a file filter, files-only selection and the Export button
 * texts from ConfigReader. chooseFile shows the dialog over the active frame and returns null
 * unless the user approves. On approval it enforces the chosen filter's extension, passes an
 * existing file through confirmOverwrite, and stores the resulting file's folder as the last
 * key-mapping directory.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class KeymapExportDialog extends AppFileChooser {

  private static KeymapExportDialog instance;
  private ConfigReader strings;

  public KeymapExportDialog(File file) {
    super(file);
  }

  public static KeymapExportDialog getInstance() {
    if (instance == null) {
      instance = new KeymapExportDialog(SystemPreferences.getInstance()
          .getLastKeyMappingDirectory());
    }
    return instance;
  }

   /**
    * The argument only matters on the first call; once an instance exists, file is ignored.
    */
   public static KeymapExportDialog getInstanceFor(File file) {
      if (instance == null) {
          instance = new KeymapExportDialog(file);
      }
      return instance;
  }

  @Override
  protected void initialize() {
    strings = ConfigReader.getInstance();
    setDialogTitle(strings.getText("setup/keymap/fc_export/jlabel[@id='fc_title']/text"));
    setDialogType(JFileChooser.SAVE_DIALOG);
    addChoosableFileFilter(new UkmFileFilter());
    setFileSelectionMode(JFileChooser.FILES_ONLY);
    setApproveButtonText(strings.getText("setup/keymap/fc_export/jbutton[@id='export']/text"));
    setApproveButtonToolTipText(strings.getText("setup/keymap/fc_export/jbutton[@id='export']/tt"));
  }

  @Override
  public File chooseFile() {
    File file = null;
    int result = showSaveDialog(GuiUtils.getActiveFrame());
    if (result == JFileChooser.APPROVE_OPTION) {
      file = getSelectedFile();
      FileFilter filter = getFileFilter();
      if (filter instanceof NamedFileFilter) {
        String dotExtension = ((NamedFileFilter)filter).getDescription2();
        String ext = FileExtensions.getExtension(file);
        // The filter's extension is appended when getExtension returns null or a different value.
        // For example, with getDescription2() returning "xyz", a selection named "keys" becomes
        // "keys.xyz".
        if (ext == null || !ext.equals(dotExtension))
          file = new File(file.getAbsolutePath().concat(".").concat(dotExtension));
      }
      if (file.exists())
        file = confirmOverwrite(file);
      SystemPreferences.getInstance().setLastKeyMappingDirectory(file.getParentFile());
    }
    return file;
  }
}
