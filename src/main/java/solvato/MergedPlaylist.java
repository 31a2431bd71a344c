/*
 * Playlist that combines the two decks' playlists. With a DualSoundPlayer it reads each deck's
 * playlist store; without one it creates fresh PlayerPlaylist instances for players 1 and 2. Its
 * own track list is loaded through a PlaylistDao built over this object. mergedTracks interleaves
 * the two deck lists without touching that list. addFiles scans a directory, registers each file
 * with the archive's current group and appends it here, notifying observers when the last addition
 * succeeds.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;
import java.util.logging.Logger;

public class MergedPlaylist extends PlayerPlaylist {

    private PlaylistData       player1Playlist;

    private PlaylistData       player2Playlist;

    private Logger             logger      = Logger.getLogger(getClass().getName());

    private DualSoundPlayer    deckManager;

    private PlaylistDao        observer;

    public MergedPlaylist(int player, DualSoundPlayer deckManager) {

        super(player);
        this.deckManager = deckManager;

        if (deckManager == null) {
            player1Playlist = new PlayerPlaylist(1);
            player2Playlist = new PlayerPlaylist(2);
        } else {
            player1Playlist = deckManager.getPlayer1().getPlaylist().getPlaylistStore();
            player2Playlist = deckManager.getPlayer2().getPlaylist().getPlaylistStore();
        }

        // loadStore sets tracks to null while observer is null, so the DAO must exist before the
        // explicit load below.
        observer = new PlaylistDao(this);

        this.loadStore();

    }

    @Override
    public void loadStore() {

        tracks = (observer == null ? null : observer.getAll());
    }

    /**
     * Merges two playlists and returns the merged contents as a list.
     */
    public ArrayList mergedTracks() {

        // Takes tracks alternately, starting with deck one, and switches sides only while the
        // other list still has tracks, so the rest of the longer list follows in order. For
        // example, counts 3 and 1 give A1, B1, A2, A3.
        int count1 = player1Playlist.getTrackCount();
        int count2 = player2Playlist.getTrackCount();

        int size = count1 + count2;

        ArrayList tracks = new ArrayList(size);

        ArrayList tracks1 = player1Playlist.getTracks();
        ArrayList tracks2 = player2Playlist.getTracks();

        // take tracks alternately from both playlists
        boolean first = true;
        int pos1 = 0;
        int pos2 = 0;
        Track track;
        for (int i = 0; i < size; i++) {
            track = null;

            if (first && pos1 < count1) {
                track = (Track) tracks1.get(pos1);
                pos1++;

                if (pos2 < count2) {
                    first = false;
                }
            } else {
                if (pos2 < count2) {
                    track = (Track) tracks2.get(pos2);
                    pos2++;

                    if (pos1 < count1) {
                        first = true;
                    }
                }
            }

            // track stays null only when a list entry is itself null. Such entries are logged and
            // left out, so the result can be shorter than size.
            if (track == null) {
                logger.warning("Error while catching tracks from playlists...");
            } else {
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Adds the track directly to the track list.
     */
    private void addTrackInternal(Track track) {

        // Appends without notifying observers or touching the archive group, unlike addFiles.
        tracks.add(track);
    }

   
    @Override
    public boolean addFiles(File dir, boolean addSubdirs, boolean showWaitlist) throws IOException {

        boolean ok = false;
        // This local list holds the scanned Files, not Tracks, and shadows the tracks field for
        // the rest of the method.
        ArrayList tracks = FileSearchUtils.scanFiles(dir, addSubdirs);
        ListIterator iter = tracks.listIterator();
        File f;
        Track track;

        while (iter.hasNext()) {
            f = (File) iter.next();

            // Directories in the scan result are skipped, so only plain files become tracks.
            if (f.isDirectory()) {
                continue;
            }

            track = new Track(f);

            // The non-short-circuit & makes appendTrack run even when adding to the group fails;
            // ok keeps only the result for the last file.
            ok = FileArchiveManager.getInstance().addToCurrentGroup(track) & appendTrack(track);
        }

        // A scan that is empty or holds only directories leaves ok false, so nothing is logged or
        // notified and false is returned. The logged count is the raw scan size, directories
        // included.
        if (ok) {
            logger.finest(" " + tracks.size() + " added to playerN-playlist " + getPlaylistId());

            setChanged();
            notifyObservers();
        }

        return ok;
    }


  
    /**
     * Deletes before appending so that the track ends up as the last entry.
     */
    public void moveTrackToEnd(Track track) {

        deleteTrack(track);
        appendTrack(track);
    }

    /**
     * Returns the list object held by this playlist, not a copy, so changes made by callers affect
     * it directly.
     */
    @Override
    public ArrayList getTracks() {

        return tracks;
    }

   
    /**
     * Shuffles the list in place with the default random source and notifies no observers.
     */
    public void shuffle() {

        Collections.shuffle(this.tracks);
    }

}
