/*
 * Sets the chooser up as an open dialog for a single file, not a directory. It offers only the UKY
 * filter, with no all-files option, and also shows hidden files.
 */
package solvato;

import javax.swing.JFileChooser;

/**
 * Configured file chooser for UKY files.
 */
public class UkmFileChooser extends AppFileChooser {
   @Override
   protected void initialize() {
      setDialogType(JFileChooser.OPEN_DIALOG);
      setFileSelectionMode(JFileChooser.FILES_ONLY);
      setAcceptAllFileFilterUsed(false);
      addChoosableFileFilter(FileFilterType.UKY.filter);
      setMultiSelectionEnabled(false);
      setFileHidingEnabled(false);
   }
}
