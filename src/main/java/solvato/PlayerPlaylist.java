/*
 * Holds the ordered in-memory track list of one player's playlist, backed by a PlaylistDao that
 * the constructor creates and reads through loadStore. Most edits (append, insert, move, remove,
 * shuffle) change only that list; internalAdd, insertAt and setAt also stamp the touched track's
 * secondary index, and renumberTracks rewrites all of them from list position. The store is
 * written by addFiles, moveEntryToEnd, updateInStore, resetPlaylist and saveOrder, and after
 * construction only loadStore replaces the list from it. renumberTracks and indexOfTrack switch
 * the global Track.equalityMode and restore it, and the list exports as M3U through PlaylistIO or
 * as CSV.
 */
package solvato;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class PlayerPlaylist maintains the tracks of a player-playlist (not to confuse with a "normal" playlist).
 */
public class PlayerPlaylist extends PlaylistData {
    /** Ids of the playlist a dragged track list comes from */
    public static final int SOURCE_PLAYLIST = 1;

    public static final int SOURCE_ARCHIVE = 2;

    public static final int SOURCE_DECK_A = 3;

    public static final int SOURCE_DECK_B = 4;

    private PlaylistDao store;

    private int playerNumber;

    private Logger logger = Logger.getLogger(getClass().getCanonicalName());

    /**
     * Holds the playlist order; loadStore swaps in a new list object, so a list taken earlier from
     * getTracks no longer reflects the playlist.
     */
    protected ArrayList tracks;

    /**
     * With preserveLoadedTracks, deck-loaded tracks keep their positions: their old indexes are
     * recorded, the list is shuffled, and each such track is swapped back. Example: [A, B, C, D]
     * with A loaded records 0; a shuffle to [C, A, D, B] then swaps 1 with 0, giving [A, C, D, B].
     * Secondary indexes are not rewritten here.
     */
    @Override
    public void shuffleTracks(boolean preserveLoadedTracks) {
        HashMap positions = new HashMap();
        if (preserveLoadedTracks) {
            ArrayList loadedTracks = DualSoundPlayer.getInstance().getLoadedTracks();
            if (loadedTracks != null) {
                for (Iterator iter = loadedTracks.iterator(); iter.hasNext();) {
                    Track player = (Track) iter.next();
                    int oldPos = this.tracks.indexOf(player);
                    // Loaded tracks that are not in this playlist give -1 and are not restored.
                    if (oldPos >= 0) {
                        positions.put(player, new Integer(oldPos));
                    }
                }
            }

        }

        Collections.shuffle(this.tracks);

        if (preserveLoadedTracks) {
            // jetzt die alten Positionen der Player wieder herstellen
            for (Iterator iterator = positions.keySet().iterator(); iterator.hasNext();) {
                Track oldTrackAt = (Track) iterator.next();
                Collections.swap(this.tracks, this.tracks.indexOf(oldTrackAt), ((Integer) positions.get(oldTrackAt)).intValue());
            }
        }
    }

    @Override
    public void reorder() {
        this.shuffleTracks(true);
    }

    /**
     * The id becomes playerNumber, which getPlaylistId returns. The store must exist before
     * loadStore, and loadStore replaces the empty list with the store's contents.
     */
    public PlayerPlaylist(int id) {
        this.playerNumber = id;
        store = new PlaylistDao(this);
        tracks = new ArrayList();
        loadStore();
    }

    public PlaylistDao getStore() {
        return store;
    }

    @Override
    public void connectStore() {
        // The in-memory list is not written here.
        store.connect();
    }

    @Override
    public int getPlaylistId() {
        return playerNumber;
    }

    /**
     * Brings the secondary indexes of the tracks in line with their positions after the table
     * changed.
     */
    public void refresh() {
        renumberTracks();
    }

    private boolean addToStore(Track item) {
        return store.insert(item);
    }

    public void addFile(File file) {
        try {
            this.addFiles(file, true, true);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    /**
     * Each non-directory file becomes a Track that is added to the archive's current group and
     * inserted into the store; the in-memory list stays unchanged until loadStore. success is
     * reassigned per file, so the result and the notification follow the last file; a scan with no
     * files returns false.
     */
    @Override
    public boolean addFiles(File file, boolean recursive, boolean fromDnd) throws IOException {
        boolean success = false;
        ArrayList fileList = FileSearchUtils.scanFiles(file, recursive);
        File f;
        // iterate and add
        for (ListIterator iterator = fileList.listIterator(); iterator.hasNext();) {
            f = (File) iterator.next();
            if (!f.isDirectory()) {
                Track item = new Track(f);
                // disk-cache
                success = FileArchiveManager.getInstance().addToCurrentGroup(item);
                // The &= does not short-circuit, so the store insert runs even when the archive
                // add failed.
                success &= addToStore(item);
            }
        }
        if (success) {
            // tell table
            logger.finest(" " + fileList.size() + " added to playerN-playlist " + getPlaylistId());
            setChanged();
            notifyObservers();
        }
        return success;
    }

    @Override
    public boolean addTrackEntry(Track track) {
        return this.internalAdd(track);
    }

    @Override
    public void insertEntryBefore(Track track, float position) {
        System.out.println("clear it! old code");
    }

    @Override
    public void moveEntryBefore(Track track, float position, int sourcePlayer) {
        System.out.println("clear it! old code");
    }

    /**
     * Also appends through internalAdd, like addTrackEntry.
     */
    @Override
    public boolean appendTrack(Track track) {
        return this.internalAdd(track);
    }

    /**
     * Only the store moves the track; the in-memory order stays as it is until loadStore.
     */
    @Override
    public void moveEntryToEnd(Track track, int sourcePlayer) {
        store.moveToEnd(track, sourcePlayer);
        System.out.println("clear it! old code..");
    }

    /**
     * Empties the in-memory list only; a later loadStore brings the stored tracks back. Always
     * returns true.
     */
    public boolean clearTracks() {
        if (tracks != null) {
            tracks.clear();
        }
        return true;
    }

    @Override
    public boolean removeAllTracks() {
        return this.clearTracks();
    }

    /**
     * Clears the store only; the in-memory list keeps its tracks.
     */
    @Override
    public boolean resetPlaylist() {
        return store.clear();
    }

    @Override
    public boolean hasTrack(Track track) {
        return tracks.contains(track);
    }

    /**
     * A null list or a null argument gives false.
     */
    @Override
    public boolean containsItem(Track3 file) {
        if (tracks == null || file == null) {
            return false;
        }
        return tracks.contains(file);
    }

    /**
     * An index of -1 appends, with secondary index size - 1. Otherwise only the inserted track is
     * stamped: X inserted at 1 into [A, B, C] is stamped 1, while B and C keep 1 and 2.
     */
    @Override
    public void insertTrack(Track track, int index) {
        if (index == -1) {
            this.internalAdd(track);
        } else {
            this.insertAt(index, track);
        }
    }

    /**
     * The parameter shadows the field. An index of -1 appends without stamping indexes; any other
     * row inserts there and renumbers every track.
     */
    @Override
    public void insertTracks(ArrayList tracks, int index) {
        if (index == -1) {
            this.tracks.addAll(tracks);
        } else {
            this.tracks.addAll(index, tracks);
            this.renumberTracks();
        }
    }

    /**
     * Stamps each track with its position, so [A, B, C] gets 0, 1, 2. The global
     * Track.equalityMode is set to 0 meanwhile and restored afterwards.
     */
    public void renumberTracks() {
        final int old = Track.equalityMode;
        Track.equalityMode = 0;
        ArrayList items = this.getTracks();
        int index = 0;
        Track item;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); index++) {
            item = (Track) iterator.next();
            item.setSecondaryIndex(index);
        }
        Track.equalityMode = old;
    }

    public void loadStore() {
        tracks = store.getAll();
    }

    @Override
    public ArrayList getTracks() {
        return tracks;
    }

    @Override
    public int getTrackCount() {
        return tracks.size();
    }

    /**
     * Updates the destination's store through updateInStore. This playlist notifies its
     * observers only when that update succeeded.
     */
    public boolean transferTrack(Track track, PlayerPlaylist destPl) {
        // updateInStore already notifies destPl's observers on success; this block notifies this
        // playlist's observers too. Neither in-memory list changes.
        final boolean removed = destPl.updateInStore(track);
        if (removed) {
            this.setChanged();
            this.notifyObservers();
        }
        return removed;
    }

    /**
     * Removes the first equal track from the in-memory list only; later tracks keep their
     * secondary indexes and the store is untouched.
     */
    @Override
    public boolean deleteTrack(Track track) {
        return tracks.remove(track);
    }

    @Override
    public boolean removeItem(Track3 track) {
        return tracks.remove(track);
    }

    @Override
    public void discardTrack(Track track) {
        tracks.remove(track);
    }

    @Override
    public void transferTrack(Track track, PlaylistData destPl) {
    }

    /**
     * Throws IndexOutOfBoundsException outside 0..size-1; returns false only when the removed slot
     * held null.
     */
    public boolean removeTrackAt(int rowArchive) {
        Object removed = tracks.remove(rowArchive);
        return removed != null;
    }

    /**
     * Removes all given tracks from the playlist.
     * @param items
     * @return true if the playlist changed
     */
    @Override
    public boolean removeTracks(ArrayList items) {
        // Removes every occurrence, so [A, B, A] minus [A] gives [B].
        return tracks.removeAll(items);
    }

    /**
     * Removes every track of the array from the playlist.
     *
     * @param newTracks Track[]
     * @return true if every track was removed
     */
    @Override
    public boolean removeTrackArray(Track[] newTracks) {
        boolean success = true; // because of &= => don't stop at first false
        for (int i = 0; i < newTracks.length; i++) {
            Track track = newTracks[i];
            // Removal goes on past a miss: {A, X} on [A, B] removes A yet returns false.
            success &= tracks.remove(track);
        }
        return success;
    }

    @Override
    public void saveToFile(File selFile) throws IOException {
        final PlaylistIO playlistIO = new PlaylistIO();
        playlistIO.write(this.getTracks(), selFile, PlaylistIO.MODE_M3U);
    }

    /**
     * Writes a header row, then one row per track numbered from 1. Returns false when opening or
     * writing fails; failures while closing are only logged and still give true.
     */
    public boolean exportCsv(File selFile) {
        FileWriter fr = null;
        CSVWriter cartouche = null;
        try {
            fr = new FileWriter(selFile);
            cartouche = new CSVWriter(fr);
            final ArrayList tracks = this.getTracks();
            int count = 1;

            // The 17 header names must stay in the same order as the 17 values written per track.
            cartouche.writeNext(
                    new String[]{PlaylistTableModel.COLUMN_NUMBER, PlaylistTableModel.COLUMN_ARTIST, PlaylistTableModel.COLUMN_TITLE, PlaylistTableModel.COLUMN_ALBUM, PlaylistTableModel.COLUMN_GENRE, PlaylistTableModel.COLUMN_YEAR,
                            PlaylistTableModel.COLUMN_PLAY_COUNT, PlaylistTableModel.COLUMN_PATH, PlaylistTableModel.COLUMN_COMMENT, PlaylistTableModel.COLUMN_RATING, PlaylistTableModel.COLUMN_KEY, PlaylistTableModel.COLUMN_BPM
                            , PlaylistTableModel.COLUMN_LABEL, PlaylistTableModel.COLUMN_BITRATE, PlaylistTableModel.COLUMN_TIME_SIGNATURE, PlaylistTableModel.COLUMN_BARS_PER_MINUTE, PlaylistTableModel.COLUMN_COMPOSER});
            for (Iterator iter = tracks.iterator(); iter.hasNext();) {
                Track track = (Track) iter.next();
                cartouche.writeNext(
                        new String[]{String.valueOf(count), track.getArtist(), track.getTitle(), track.getAlbum(), track.getGenre(), track.getYear(), String.valueOf
                                (track.getPlayCount()), track.getPath(), track.getComment(), String.valueOf(track.getRating()), track.getKey(), String.valueOf(track.getBpm()
                        ), track.getLabel(), String.valueOf(track.getBitrate()),
                                track.getTimeSignature() == null ? "" : track.getTimeSignature().toString(), formatBarsPerMinute(track), track.getComposer()});
                count++;
            }
        } catch (IOException e) {
            this.logger.log(Level.WARNING, "", e);
            return false;
        } finally {
            if (cartouche != null) {
                try {
                    cartouche.close();
                } catch (IOException e1) {
                    this.logger.log(Level.WARNING, "", e1);
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    this.logger.log(Level.WARNING, "", e);
                }
            }
        }
        return true;
    }

    /**
     * bpm is cast to int before the integer division, so 128.7 bpm over numerator 4 gives 128 / 4
     * = 32. A missing signature or a bpm of 0 or less gives an empty string.
     */
    public String formatBarsPerMinute(Track track) {
        if (track.getTimeSignature() == null || track.getBpm() <= 0) {
            return "";
        }
        final int factFvalue = (int) track.getBpm() / track.getTimeSignature().numerator;
        // A negative numerator also gives an empty string, for example 120 / -4 = -30.
        if (factFvalue < 0) {
            return "";
        }
        return String.valueOf(factFvalue);

    }

    public boolean updateInStore(Track track
    ) {
        final boolean ok = store.update(track);
        if (ok) {
            this.setChanged();
            this.notifyObservers();
        }
        return ok;
    }

    public void logUnused(Track toAdd, Track playlistItem) {
        System.out.println("mot used !!!!");
    }

    /**
     * Matches with the global Track.equalityMode set to 2 and then restores the caller's mode, so
     * the result can differ from hasTrack's.
     */
    @Override
    public int indexOfTrack(Track file) {
        final int before = Track.equalityMode;
        Track.equalityMode = 2;
        final int idx = tracks.indexOf(file);
        // reset
        Track.equalityMode = before;
        return idx;
    }

    /**
     * Swaps the positions of the two tracks.
     *
     * @return the (new) position of track1
     */
    public int swapTracks(Track track1, Track destination) {
        // Swapping A and C in [A, B, C] gives [C, B, A] and returns 2. An absent track gives -1,
        // and ArrayList.set then throws IndexOutOfBoundsException.
        int file1Index = tracks.indexOf(track1);
        int file2Index = tracks.indexOf(destination);
        this.setAt(file2Index, track1);
        this.setAt(file1Index, destination);
        return file2Index;
    }

    /**
     * Appends the track and stores its position.
     *
     * @param file
     * @return false if the track is null or was not added
     */
    private boolean internalAdd(Track file) {
        if (file == null) {
            return false;
        }
        boolean result = tracks.add(file);
        // ArrayList.add returns true, so each non-null track is stamped with its new last
        // position.
        if (result) {
            file.setSecondaryIndex(tracks.size() - 1);
        }
        return result;
    }

    /**
     * The index must lie in 0..size; tracks shifted right keep their old indexes.
     */
    private void insertAt(int index, Track track) {
        track.setSecondaryIndex(index);
        tracks.add(index, track);
    }


    private void setAt(int i, Track track) {
        tracks.set(i, track);
        track.setSecondaryIndex(i);
    }

    @Override
    public boolean moveTrack(Track track, int dropTargetRow) {
        boolean success;
        success = true & tracks.remove(track);
        if (success) {
            // The row applies to the list after removal: moving A to row 2 in [A, B, C, D] gives
            // [B, C, D] and then [B, C, A, D].
            if (dropTargetRow == -1) {
                this.internalAdd(track);
            } else {
                this.insertAt(dropTargetRow, track);
            }
        }
        return success;
    }

    @Override
    public boolean moveTracks(ArrayList tracks, int dropTargetRow) {
        // Returns true in every case; a dragged track missing from the list is still inserted.
        boolean success = true;
        Track track;
        for (Iterator iterator = tracks.iterator(); iterator.hasNext();) {
            track = (Track) iterator.next();
            this.tracks.remove(track);
        }

        if (success) {
            // The row is applied after the removals, through insertTracks.
            this.insertTracks(tracks, dropTargetRow);
        }
        return success;
    }

    @Override
    public boolean moveTrackAt(int source, int targetRow) {
        boolean success = true;
        Track track = (Track) tracks.remove(source);
        // Clamps to the shortened list: moveTrackAt(0, 5) on [A, B, C] clamps 5 to 2, giving [B,
        // C, A].
        if (targetRow > tracks.size()) {
            targetRow = tracks.size();
        }
        if (track != null) {
            if (targetRow == -1) {
                this.internalAdd(track);
            } else {
                this.insertAt(targetRow, track);
            }
        } else {
            success = false;
        }
        return success;
    }

    /** Stores the order */
    @Override
    public void saveOrder() {
        // Rebuilds the store: it is cleared, then each track in list order gets its position (0,
        // 1, 2, ...) as gain and is inserted.
        store.clear();
        int index = 0;
        Track track;
        for (Iterator iterator = tracks.iterator(); iterator.hasNext();) {
            track = (Track) iterator.next();
            track.setGain(index);
            store.insert(track);
            index++;
        }
    }

}// eof
