package solvato;

import java.io.File;
import java.io.FileNotFoundException;

// keeps track and the associated playlist
/**
 * A track as the playlists hold it (Track, the playlist entry, extends it); it can also carry a
 * track and the playlist it came from.
 */
public class PlaylistItem extends Track3 {
    public Track3 track;
    /**
     * transient: Java serialization skips the playlist and keeps the track.
     */
    public transient Playlist playlist;

    public PlaylistItem(Playlist playlist, Track3 track){
        this.playlist=playlist;
        this.track=track;
    }

    public PlaylistItem() {
        super();
    }

    /**
     * A playlist entry names a file: a missing one throws, as the callers of Track(String) and
     * Track(File) expect (an m3u line naming it is skipped).
     */
    public PlaylistItem(String path) throws FileNotFoundException {
        super(path);
        if (!getFile().exists()) {
            throw new FileNotFoundException(path);
        }
    }

    public PlaylistItem(File file) throws FileNotFoundException {
        super(file);
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
    }

    /**
     * A plain playlist item with the fields of the track, or null.
     */
    public static PlaylistItem copyOf(Track3 track) {
        if (track == null) {
            return null;
        }
        PlaylistItem item = new PlaylistItem();
        item.copyFields(track);
        return item;
    }

}
