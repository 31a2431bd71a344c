/*
 * Shows an image file chooser through a SwingWorker for the logo. doInBackground opens it at the
 * stored logo file, titled with the button's text and limited to the image filter. done then
 * stores the first chosen file as the logo.
 */
package solvato;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * This class adds a FileChooser which is opened asynchronously upon request.
 */
class LogoFileChooser extends SwingWorker {
    
    /**
     * Written by doInBackground and read by done, which SwingWorker runs only after the background
     * step has finished.
     */
    private File[] selectedFiles;
    
    final LogoFileAction action;
    
    LogoFileChooser(LogoFileAction action) {
        this.action = action;
    }
    
    @Override
    protected Object doInBackground() {
        FileChooserDialog2 fileChooser =
        new FileChooserDialog2(
                this.action.panel,
                this.action.panel.preferences.getLogoFile(),
                false,
                false);
        fileChooser.setTitle(this.action.chooser.getText());
        fileChooser.setFileFilters(new FileNameExtensionFilter[]{ImageFileFilter.IMAGE_FILTER});
        selectedFiles = fileChooser.chooseFiles();
        return true;
    }
    
    protected void done() {
        // A null or empty result means nothing was picked, so the stored logo stays; only the
        // first of several chosen files is used.
        if (selectedFiles != null && selectedFiles.length > 0) {
            this.action.panel.preferences.setLogoFile(selectedFiles[0]);
        }
    }
}
