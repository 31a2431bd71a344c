/*
 * Playlist whose data lives in a PlaylistDao store. Reads, counts and membership tests go to the
 * store on each call. Mutations are handed to the store, and most of them announce success to
 * observers through setChanged and notifyObservers. The constructor creates the store with this
 * playlist as its owner, and connectStore opens the store's connection. Scanned files are wrapped
 * as Track objects and registered in the file archive's current group before insertion. Float sort
 * positions for inserts and moves are passed through to the store unchanged.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbPlaylistData extends PlaylistData {
    private ArrayList cachedTracks;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_REPEAT_ALL = 2;
    public static final int MODE_SHUFFLE = 3;
    public static final int MODE_RANDOM = 4;
    /**
     * Every data operation below is delegated to this store; this class keeps no track data of its
     * own beyond the constructor's snapshot.
     */
    private PlaylistDao store;
    private int playlistId;
    private Logger logger;

    @Override
    public void shuffleTracks(boolean preserveLoadedTracks) {
    }

    @Override
    public void reorder() {
    }

    @Override
    public void saveOrder() {
    }

    @Override
    public boolean resetPlaylist() {
        return removeAllTracks();
    }

    @Override
    public boolean moveTrack(Track item, int target) {
        return false;
    }

    @Override
    public boolean moveTrackAt(int index1, int index2) {
        return false;
    }

    @Override
    public boolean moveTracks(ArrayList items, int target) {
        return false;
    }

    @Override
    public boolean removeTracks(ArrayList tracks) {
        return false;
    }

    @Override
    public void insertTrack(Track track, int position) {
    }

    @Override
    public void insertTracks(ArrayList tracks, int position) {
    }

    /**
     * cachedTracks is filled once here and never refreshed in this class. indexOfTrack, getTracks
     * and getTrackCount query the store.
     */
    public DbPlaylistData(int playlistId) {
        logger = Logger.getLogger(getClass().getCanonicalName());
        this.playlistId = playlistId;
        store = new PlaylistDao(this);
        cachedTracks = store.getAll();
    }

    public PlaylistDao getStore() {
        return store;
    }

    @Override
    public void connectStore() {
        // The constructor does not call this, so the store is connected only when a caller asks
        // for it.
        store.connect();
    }

    @Override
    public int getPlaylistId() {
        return playlistId;
    }

    /**
     * Inserts through the store without notifying observers; addTrackEntry and addFiles add the
     * notification on top of this.
     */
    public boolean addTrack(Track track) {
        boolean added = store.insert(track);
        return added;
    }

    /**
     * Scans with folders included and preview mode on. Any IOException is logged at WARNING level
     * instead of being passed to the caller.
     */
    public void addFile(File file) {
        try {
            // keeps the IOException handler legal, addFiles declares no checked exception
            if (false) {
                throw (IOException) null;
            }
            addFiles(file, true, true);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    @Override
    public boolean addFiles(File file, boolean addFolders, boolean previewMode) throws IOException {
        boolean added = false;
        ArrayList files = FileSearchUtils.scanFiles(file, addFolders);
        ListIterator iter = files.listIterator();
        File pf;
        for (; iter.hasNext(); ) {
            pf = (File) iter.next();
            if (pf.isDirectory()) {
            } else {
                Track t = new Track(pf);
                // The non-short-circuit & runs both calls for every file, so a track is registered
                // in the archive group and inserted in the store even when the other call fails.
                added = FileArchiveManager.getInstance().addToCurrentGroup(t) & addTrack(t);
            }
        }
        // Observers are notified once for the whole scan, not once per file.
        if (added) {
            logger.finest(" " + files.size() + " added to playerN-playlist " + getPlaylistId());
            setChanged();
            notifyObservers();

        }
        return added;
    }

    @Override
    public boolean addTrackEntry(Track file) {
        int row = 0;
        boolean added = addTrack(file);
        if (added) {
            logger.finest("File " + file + " added to db.");
            setChanged();
            notifyObservers();
        }
        return added;
    }

    @Override
    public void transferTrack(Track track, PlaylistData worksheet) {
    }

    @Override
    public void insertEntryBefore(Track track, float position) {
        // The store places the track before the given float sort position; no observer
        // notification is sent from here.
        store.insertBeforePosition(track, position);
    }

    @Override
    public void moveEntryBefore(Track file, float position, int sourcePlayer) {
        // Hands the move, including the source player number, to the store unchanged; no
        // notification is sent from here.
        store.moveBefore(file, position, sourcePlayer);
    }

    @Override
    public boolean appendTrack(Track file) {
        // Unlike addTrackEntry, a successful append is only logged; observers are not notified.
        boolean removed = store.append(file);
        if (removed) {
            logger.finest("File " + file + " added to db.");
        }
        return removed;
    }

    @Override
    public void moveEntryToEnd(Track file, int sourcePlayer) {
        store.moveToEnd(file, sourcePlayer);
    }

    @Override
    public boolean removeAllTracks() {
        // Empties the store; resetPlaylist also ends up here.
        boolean removed = store.clear();
        if (removed) {
            setChanged();
            notifyObservers();
        }
        return removed;
    }

    @Override
    public boolean hasTrack(Track file) {
        // hasTrack and containsItem both use the store's containsFile, one with a Track and one
        // with a Track3.
        return store.containsFile(file);
    }

    @Override
    public boolean containsItem(Track3 item) {
        return store.containsFile(item);
    }

    @Override
    public ArrayList getTracks() {
        // Each call goes to the store rather than to the list cached in the constructor.
        return store.getAll();
    }

    public Track3 findTrackById(String id) {
        return store.getFile(id);
    }

    private Track3 findTrackAfter(float position) {
        return store.getNext(position);
    }

    private Track3 findTrackBefore(float position) {
        return store.getPrevious(position);
    }

    private Track3 findTrackAtPosition(float position) {
        return store.getFileAt(position);
    }

    @Override
    public int getTrackCount() {
        return store.count();
    }

    private float getMaxPosition() {
        return store.getMaxPosition();
    }

    /**
     * Both the target (inside updateInStore) and this playlist notify their observers on success.
     */
    public boolean transferTrack(Track file, DbPlaylistData to) {
        int row = 0;
        boolean removed = to.updateInStore(file);
        if (removed) {
            setChanged();
            notifyObservers();
        }
        return removed;
    }

    @Override
    public boolean deleteTrack(Track file) {
        // Removes by Track; removeItem below removes by Track3 through the store's removeFile.
        boolean removed = store.remove(file);
        if (removed) {
            setChanged();
            notifyObservers();
        }
        return removed;
    }

    @Override
    public boolean removeItem(Track3 file) {
        boolean removed = store.removeFile(file);
        if (removed) {
            setChanged();
            notifyObservers();
        }
        return removed;
    }

    public boolean playIndex(int index) {
        boolean ret = false;
        logger.warning("Not implemented");
        return ret;
    }

    @Override
    public boolean removeTrackArray(Track[] bulk) {
        boolean removed = false;
        // Each element is removed in turn. An empty array returns false and sends no notification.
        for (int i = 0; i < bulk.length; i++) {
            removed = store.remove(bulk[i]);
        }
        if (removed) {
            setChanged();
            notifyObservers();
        }
        return removed;
    }


    @Override
    public int indexOfTrack(Track track) {
        // equalityMode is a static shared by every Track, so it is saved and put back right after
        // the search. While it is switched, indexOf matches an entry with an equal base item and
        // the same secondaryIndex, whatever mode was active before; the result is -1 when nothing
        // matches.
        int prevEqualityMode = Track.equalityMode;
        Track.equalityMode = Track.EQUALITY_BY_SECONDARY_INDEX;
        int i = getTracks().indexOf(track);
        Track.equalityMode = prevEqualityMode;
        return i;
    }

    @Override
    public void saveToFile(File file) {
        // Writes what the store holds now, not the list cached at construction.
        ArrayList tracks = getTracks();
        PlaylistIO playlistIO = new PlaylistIO();
        playlistIO.write(tracks, file, 0);
    }

    public boolean updateInStore(Track track) {
        int row = 0;
        // Notifies this playlist's observers after a successful store update; transferTrack relies
        // on this for the target side of a move.
        boolean removed = store.update(track);
        if (removed) {
            setChanged();
            notifyObservers();
        }
        return removed;
    }

    public void exchangeTracks(Track a, Track b) {
    }

    @Override
    public void discardTrack(Track track) {
    }

}
