package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * This SwingWorker fetches information from selected itune playlists.
 */
public class PlaylistImportWorker extends SwingWorker {
    /**
     * Key for playlist progress. Used to publish actual Playlist 
     */
    public static final String PLAYLIST_PROGRESS_KEY = "pp";

    /**
     * Track text. Used to publish actual Track
     */
    public static final String TRACK_TEXT_KEY = "pt";

    /**
     * Total progress. Used to publish actual amount of Tracks
     */
    public static final String TOTAL_PROGRESS_KEY = "pgt";

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     *
     * iTunes Library file chooser with iTunes extracted Information
     */
    private FileChooser library;

    /**
     * List of {@linkplain PlaylistItem2}s to import
     */
    private Vector playlists;

    /**
     * Target {@linkplain PlayListTable} to import Playlist to 
     */
    private PlayListTable importTarget;

    /**
     * Konstruktur to create a SwingWorker to import selected iTunes Playlist
     * to targetaplayListTable
     */
    public PlaylistImportWorker(FileChooser library, Vector playlists, PlayListTable target) {
        super();

        this.library = library;
        this.playlists = playlists;
        importTarget = target;
    }

    @Override
    protected Object doInBackground() {
        logger.info("Importing iTunes Playlists...");

        // Amount of actually imported tracks  
        int trackCounter = 0;
        // Amount of all tracks in selected playlist
        int trackSum = 0;

        // The sum includes entries later skipped as invalid or without a location, so progress can
        // end below 100.
        for (Iterator it = playlists.iterator(); it.hasNext();) {
            PlaylistItem2 pItem = (PlaylistItem2)(it.next());
            trackSum += pItem.getPlaylist().getTracks().size();
        }

        int playlistCounter = 0;
        // Checked before each playlist and each track. Tracks imported before a cancel stay
        // imported.
        for (Iterator pIt = playlists.iterator(); pIt.hasNext();) {
            PlaylistItem2 pItem = (PlaylistItem2)(pIt.next());
            // Stop if canceld
            if (isCancelled())
                break;

            // Playlist to import
            Playlist p = pItem.getPlaylist();

            // Fetches selected playlist from xml
            ArrayList tracks = library.getPlaylistTracks(p.getId());

            // Publish PLAYLIST_PROGRESS_KEY, amount of actually imported Playlist
            publish(new Object[] { PLAYLIST_PROGRESS_KEY, playlistCounter});
            // Zero-based index of this item in playlists, published before its tracks are
            // imported.
            playlistCounter++;

            // Iterate over all tracks of selected PL
            for (Iterator itPl = tracks.iterator(); itPl.hasNext();) {
                // Stop if canceled
                if (isCancelled())
                    break;

                // Unlike ItunesPlaylistImportWorker, no extension filter is applied here, so every
                // valid entry with a location is imported.
                ItunesEntry plObject = (ItunesEntry) itPl.next();
                // Skip "weird" tracks without name (dots instead of nice strings)?
                if (!plObject.isValid()) {
                    continue;
                }

                // Track entity
                Track3 track = new Track3();


                String location = plObject.getLocation();
                if (location == null) {
                    logger.info("Wrong location of file " + plObject.getName());
                } else {
                    track.setLocation(location);

                    track.setTitle( plObject.getTitle());
                    track.setArtist( plObject.getArtist());
                    track.setAlbum( plObject.getAlbum());
                    track.setGenre( plObject.getGenre());
                    track.setComment( plObject.getComment());

                    int rating = plObject.getRating();
                    if (rating > 0) {
                        // Integer math: 60 gives 3, and values below 20 give 0.
                        track.setRating(rating * 5 / 100);
                    }

                    // Add to the current group only if the import returned false
                    if (!FileArchiveManager.getInstance().importFile(track, true)) {
                        FileArchiveManager.getInstance().addToCurrentGroup(track);
                    }
                    
                    // A null target table skips the append; the import still happens.
                    if (importTarget != null) {
                        importTarget.appendTrack(Track.fromTrack(track));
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

        // Returns null, so results are seen only through the published events.
        return null;
    }

}
