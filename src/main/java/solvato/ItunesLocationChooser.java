/*
 * Opens a file chooser with no parent frame and no start directory, limited to XML files and to
 * files only, and returns the chosen file, or null when open() returns null.
 */
package solvato;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lets the user choose the iTunes library XML file.
 */
public class ItunesLocationChooser {

   public static File chooseItunesLocation() {
      File file = null;
      FileChooserDialog2 chooser = new FileChooserDialog2(null, null, false, false);
      // The title comes from the application's resource strings, looked up by an XPath-like key.
      chooser.setTitleText(AppContext3.getInstance().getString("general/dialogs/jdialog[@id='fc_browse_itunes_location']/title"));
      chooser.setFilters(new FileNameExtensionFilter[] {FileFilterType.XML.filter});
      chooser.setSelectionMode(JFileChooser.FILES_ONLY);
      if (chooser.open() != null) {
         file = chooser.getChosenFile();
      }
      return file;
   }
}
