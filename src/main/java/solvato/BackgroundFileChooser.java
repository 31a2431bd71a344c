/*
 * Shows an image file chooser through a SwingWorker for the background picture. doInBackground
 * opens it at the stored background file, titled with the button's text and limited to the image
 * filter. done then stores the first chosen file in the dialog preferences.
 */
package solvato;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * This class adds a FileChooser which is opened asynchronously upon request.
 */
class BackgroundFileChooser extends SwingWorker {
    
    /**
     * Written by doInBackground and read by done, which SwingWorker runs only after the background
     * step has finished.
     */
    private File[] selectedFiles;
    
    final BackgroundFileAction action;
    
    BackgroundFileChooser(BackgroundFileAction action) {
        this.action = action;
    }
    
    @Override
    protected Object doInBackground() {
        FileChooserDialog2 fileChooser =
        new FileChooserDialog2(
                this.action.panel,
                this.action.panel.preferences.getBackgroundFile(),
                false,
                false);
        fileChooser.setTitle(this.action.backgroundFile.getText());
        fileChooser.setFileFilters(new FileNameExtensionFilter[]{ImageFileFilter.IMAGE_FILTER});
        selectedFiles = fileChooser.chooseFiles();
        return true;
    }
    
    protected void done() {
        // A null or empty result means nothing was picked, so the stored background file is left
        // unchanged; when several files come back, only the first is kept.
        if (selectedFiles != null && selectedFiles.length > 0) {
            this.action.panel.preferences.setBackgroundFile(selectedFiles[0]);
        }
    }
}
