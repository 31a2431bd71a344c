/*
 * Runs an iTunes playlist export step in the background: when an archive is set, it gathers that
 * archive's files recursively and iterates over them as Track3 items. It then reports completion:
 * progress is set straight to 100 and task_done is fired from false to true, whether or not an
 * archive was given.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * SwingWorker to export PlayListen in the FileArchiv to iTunes Format
 */
public class ItunesPlaylistExportWorker extends SwingWorker {
    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * applications archive manager
     */
    private FileArchiveManager archiveManager;

    /**
     * the filearchive panel
     */
    private FilearchivePanel manager;

    /**
     * iTunes Playlistname
     */
    private String playlistName = "";

    /**
     * archive to export tracks from
     */
    private LibraryItem archive;

    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;

    private FileChooser library;

    /**
     * Konstruktur
     */
    public ItunesPlaylistExportWorker(String playlistName, LibraryItem target) {
        super();
        this.playlistName = playlistName;
        this.archive = target;
        archiveManager = FileArchiveManager.getInstance();
        manager = FilearchivePanel.getInstance();

        library = FileChooser.getInstance();
    }

    @Override
    protected Object doInBackground() {
        boolean processed = true;
        logger.info("Export FA as iTunes Playlist...");

        // hole Tracks des Archivs
        if (archive != null) {
            // The true flag is passed on to FileArchiveManager; each returned element is cast to
            // Track3, so the list must hold only that type.
            ArrayList tracks = archiveManager.getFilesRecursive(archive, true);
            int i = 0;
            for (Iterator it = tracks.iterator(); it.hasNext();) {
                Track3 track = (Track3) it.next();
            }
        }

        // setze Ladebalken auf Maximum
        setProgress(100);
        // Listeners on task_done see the change because the old and new values differ.
        firePropertyChange("task_done", false, true);
        if (processed) {
            return STEP_ONE;
        } else {
            return STEP_THREE;
        }
    }

}
