/*
 * Lazily created shared service that shows a file chooser for picking a UKM keymap file to import.
 * The first getInstance call fixes the start directory: the no-argument form takes the last
 * directory from system preferences, and the other form takes its argument. Every later call
 * returns that same object. chooseImportFile opens the chooser over the active frame with
 * localized title, import button text and tooltip, and returns the chosen file, or null when
 * open() returns null.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Import keymap settings from UKM files.
 */
public class KeymapImporter {
   /** Instance (singleton). */
   private static KeymapImporter instance;

   private AppContext3 resources = AppContext3.getInstance();
   private File directory;


   public KeymapImporter() { }


   public KeymapImporter(final File directory) {
      this.directory = directory;
   }


   /**
    * Get service instance.
    * @return Importer instance
    */
   public static synchronized KeymapImporter getInstance() {
      if (instance == null) {
         instance = new KeymapImporter(
           SystemPreferences.getInstance().getLastDirectory());
      }

      return instance;
   }


   /**
    * Get service instance.
    * @param directory
    * @return Importer instance
    */
   public static synchronized KeymapImporter getInstance(final File directory) {
      // A directory passed after the instance exists is dropped, so whichever getInstance call
      // comes first decides the starting directory.
      if (instance == null) {
         instance = new KeymapImporter(directory);
      }

      return instance;
   }


   /**
    * Cancel operation.
    */
   protected void onCancel() {
   }


   /**
    * Choose file for import action.
    * @return Selected file
    */
   public File chooseImportFile() {
      File file = null;
      FileChooserDialog2 chooser = new FileChooserDialog2(
        GuiUtils.getActiveFrame(), this.directory, false, false);
      chooser.setTitleText(
        this.resources.getString("setup/keymap/fc_import/jlabel[@id='fc_title']/text"));
      chooser.setFilters(new FileNameExtensionFilter[] {FileFilterType.UKM.filter});
      chooser.setSelectionMode(JFileChooser.FILES_ONLY);
      chooser.setApproveText(this.resources.getString(
        "setup/keymap/fc_import/jbutton[@id='import']/text"));
      chooser.setApproveToolTip(this.resources.getString(
        "setup/keymap/fc_import/jbutton[@id='import']/tt"));

      if (chooser.open() != null) {
         file = chooser.getChosenFile();
      }

      return file;
   }
}
