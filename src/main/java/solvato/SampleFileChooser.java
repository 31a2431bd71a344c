package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Lets the user choose a sample file and shows it when done
 */
class SampleFileChooser extends SwingWorker {
    private final SampleSlotPanel owner;
    private File selectedFile;

    SampleFileChooser( SampleSlotPanel owner ){
        this.owner = owner;

    }

    protected Object doInBackground() throws Exception {
        String fname = SystemPreferences.getInstance().getSamplePlayerLastSample();
        File start = null;
        
        // Starts at the last used sample, or at data/samples relative to the working directory.
        if ( fname!=null )
            start = new File(fname);
        else
            start = new File("data/samples");

        // The chooser is made and shown on the event thread; this worker waits for the choice.
        final File dir = start;
        SwingUtilities.invokeAndWait(() -> {
            FileChooserDialog2 fc = new FileChooserDialog2( MainWindow.getInstance(),
                                                           dir,false,false);
            File[] files = fc.getSelectedFiles();

            // Only the first selected file is used; no selection leaves selectedFile null, and
            // then done does nothing.
            if ( files!=null && files.length> 0 )
                selectedFile = files[0];
        });

        // done does not read this result.
        return true;
    }


    protected void done() {
        if ( selectedFile != null ){
            SystemPreferences.getInstance()
                .setSamplePlayerLastSample(selectedFile);
            owner.showFile( selectedFile );

        }

    }
}
