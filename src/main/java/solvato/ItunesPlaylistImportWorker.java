package solvato;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * This SwingWorker fetches information from Itunes XML.
 * It reads a XML {@linkplain JFileChooser } Selected Library to access Playlists
 * <p>Then user can select one ore more of the extracted {@linkplain Playlist}s, 
 * to create a new Playlist in FilearchiveTable.
 */
public class ItunesPlaylistImportWorker extends SwingWorker {
    /**
     * The string keys below must equal those in ItunesImporterMonitorDialog, because
     * ImporterMonitorListener compares event names against the dialog's constants.
     */
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;

    /**
     * Key for playlist progress. Used to publish actual Playlist 
     */
    public static final String PLAYLIST_PROGRESS_KEY = "pp";

    /**
     * Track text. Used to publish actual Track
     */
    public static final String TRACK_TEXT_KEY = "pt";

    /**
     * Total Playlist amount.
     */
    public static final String PLAYLIST_TOTAL_KEY = "pgp";

    /**
     * Total progress. Used to publish actual amount of Tracks
     */
    public static final String TOTAL_PROGRESS_KEY = "pgt";

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * applications archive manager
     */
    private FileArchiveManager archiveManager;

    /**
     * iTunes Library file chooser with iTunes extracted Information
     */
    private FileChooser library;

    /**
     * List of {@linkplain PlaylistItem2}s to import
     */
    private Vector playlists;

    /**
     * Target Archive to import tracks to
     */
    private LibraryItem targetArchive;

    private boolean createPlaylists;

    /**
     * FilearchivePanel 
     */
    private FilearchivePanel manager;

    /**
     * Set with all supported file extensions
     */
    private AbstractSet supportedExtensions;

    /**
     * Konstruktur to create a SwingWorker to import iTunes Playlists
     */
    public ItunesPlaylistImportWorker(FileChooser library, Vector playlists, LibraryItem targetArchive, boolean createPlaylists) {
        super();

        this.library = library;
        this.playlists = playlists;
        this.targetArchive = targetArchive;
        this.createPlaylists = createPlaylists;

        archiveManager = FileArchiveManager.getInstance();
        manager = FilearchivePanel.getInstance();

        // Extensions are looked up lower-cased, so the set must hold lower-case entries.
        supportedExtensions = FeatureFlags.getSupportedExtensions();
    }

    @Override
    protected Object doInBackground() {
        logger.info("Importing iTunes Playlists...");

        // Amount of actually imported tracks  
        int trackCounter = 0;
        // Amount of all tracks in all selected playlists (in {@linplain ItunesPlaylistImportWorker#playlists})
        int trackSum = 0;

        // Sum of Tracks in all selected playlists
        for (Iterator it = playlists.iterator(); it.hasNext();) {
            PlaylistItem2 pItem = (PlaylistItem2)(it.next());
            // The sum counts every listed track, including ones later skipped as invalid,
            // unsupported or without a location. Total progress can therefore end below 100: 10
            // tracks with 2 skipped end at 80.
            trackSum += pItem.getPlaylist().getTracks().size();
        }

        int playlistCounter = 0;
        for (Iterator pIt = playlists.iterator(); pIt.hasNext();) {
            // Cancellation is checked before each playlist and each track. Groups and tracks added
            // before it remain.
            PlaylistItem2 pItem = (PlaylistItem2)(pIt.next());
            // Stop if canceled in Dialog
            if (isCancelled())
                break;

            // Playlist to import
            Playlist p = pItem.getPlaylist();

            // Fetches selected playlist from xml
            ArrayList tracks = library.getPlaylistTracks(p.getId());
            // Group for Playlist to create if checkbox is selected
            LibraryItem currentGroup = new LibraryItem(p.getName());
            // With createPlaylists, each playlist becomes its own group under targetArchive,
            // tagged with "ITUNES-PLAYLIST:" plus the iTunes id. Otherwise every track goes
            // straight into targetArchive and currentGroup stays unused.
            if (createPlaylists) {
                // Store iTunes UUID in Playlist  
                currentGroup.setExternalId("ITUNES-PLAYLIST:"+p.getId());
                // Add current Playlist to targetArchive (right pane)
                manager.addGroup(targetArchive, currentGroup);
            }

            // Publish PLAYLIST_PROGRESS_KEY, amount of actually imported Playlist
            publish(new Object[] { PLAYLIST_PROGRESS_KEY, playlistCounter});
            // Incremented after publishing, so the value sent is the zero-based index of this item
            // in playlists. The listener uses that index to mark the item done.
            playlistCounter++;

            // Iterate over all tracks of selected PL
            for (Iterator itPl = tracks.iterator(); itPl.hasNext();) {
                // Stop if canceled by Dialog
                if (isCancelled())
                    break;

                Object plObject = itPl.next();

                // Skip "weird" tracks without name (dots instead of nice strings)?
                if (!((ItunesEntry)plObject).isValid()) {
                    continue;
                }

                // if extension is unsupported skip track
                String extension = FileExtensions.getExtension(((ItunesEntry)plObject).getLocation());
                // Lower-cased first, so "MP3" and "mp3" are treated alike.
                if (!supportedExtensions.contains(extension.toLowerCase())) {
                    continue;
                }

                // Track entity
                Track3 track = new Track3();


                String location = ((ItunesEntry)plObject).getLocation();
                // Entries without a location are logged and skipped, and they are not counted.
                if (location == null) {
                    logger.info("Wrong location of file " + ((ItunesEntry)plObject).getName());
                } else {
                    track.setLocation(location);

                    track.setTitle( ((ItunesEntry)plObject).getTitle());
                    track.setArtist( ((ItunesEntry)plObject).getArtist());
                    track.setAlbum( ((ItunesEntry)plObject).getAlbum());
                    track.setGenre( ((ItunesEntry)plObject).getGenre());
                    track.setComment( ((ItunesEntry)plObject).getComment());

                    int rating = ((ItunesEntry)plObject).getRating();
                    if (rating > 0) {
                        // Multiplying before dividing keeps precision: 80 gives 80*5/100 = 4,
                        // while 80/100*5 would give 0. Values below 20 give 0.
                        track.setRating(rating * 5 / 100);
                    }

                    // collect Track for table creation if checkbox selected
                    if (createPlaylists) {
                        // Add iTunesTrack to current Playlist
                        archiveManager.addFile(currentGroup, track);
                    } 
                    // else add iTunesTrack to selcted archive
                    else { 
                        // A percent is published after each imported track; for example, 3 of 12
                        // gives 25.
                        archiveManager.addFile(targetArchive, track);
                    }

                    // count actually imported track
                    trackCounter++;
                    // Publish actual track as String
                    publish(new Object[] { TRACK_TEXT_KEY, track.getDisplayName()});
                    // Publish progress of all tracks
                    publish(new Object[] { TOTAL_PROGRESS_KEY, (trackCounter*100)/trackSum});
                }
            }


        }  

        return "iTunes Playlists imported";
    }

    /**
     * Override process to enable publishing
     * Currently handles TRACK_TEXT_KEY and TOTAL_PROGRESS_KEY.
     */
    protected void process(Object[] chunks) {
        // Every publish call in doInBackground sends a two-element array, key then value. It is
        // fired as a property change named by the key.
        for (int i = 0; i + 1 < chunks.length; i += 2) {
            firePropertyChange((String)chunks[i], null, chunks[i + 1]);
        }
    }

    /**
     * Refreshes the file archive view after the import
     */
    @Override
    protected void done()
    {
        // Refreshes the archive table and reloads the group once the worker has ended.
        FilearchivePanel.getInstance().getFilearchiveModel().refresh();
        // reload group
        FilearchivePanel.getInstance().getFilearchiveModel().reloadGroup();
    }
}
