package solvato;

/**
 * PlaylistItem is used as element of {@linkplain ItunesImporterMonitorDialog#playlists}
 * and stores a Playlist, a checked-state and a done-state.
 * It stores one {@linkplain Playlist}, if this Playlist has been imported yet,
 * which Playlist is it and which of {@linkplain Playlist}s in playlist-list has been imported yet. 
 * {@linkplain ItunesImporterMonitorDialog#playlists} is a list of PlaylistItems for playlist-list
 * in {@linkplain ItunesImporterMonitorDialog}.
 */
public class PlaylistItem2 {

    /**
     * Check state for playlist-list in {@linkplain ItunesImporterMonitorDialog}.
     */
    private boolean checked = true;

    /**
     * Done state for playlist-list in {@linkplain ItunesImporterMonitorDialog}.
     */
    private boolean done = false;

    /**
     * Playlist to be represented by this PlaylistItem.
     */
    private Playlist playlist;

    /**
     * Konstruktor with {@linkplain PlaylistItem2#playlist} as parameters.
     */
    public PlaylistItem2(Playlist playlist) {
        // New items start checked and not done.
        this.playlist = playlist;
    }

    /**
     * Get {@linkplain PlaylistItem2#checked}.
     */
    public boolean getChecked() {
        // Read by PlaylistCellRenderer3 to draw the checkbox.
        return checked;
    }

    /**
     * Set {@linkplain PlaylistItem2#checked}.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Get {@linkplain PlaylistItem2#done}.
     */
    public boolean getDone() {
        // Read by PlaylistCheckRenderer. It is set by ImporterMonitorListener when the worker
        // reaches this playlist.
        return done;
    }

    /**
     * Set {@linkplain PlaylistItem2#done}.
     */
    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Get {@linkplain PlaylistItem2#playlist}.
     */
    public Playlist getPlaylist() {
        return playlist;
    }

    /**
     * Set {@linkplain PlaylistItem2#playlist}.
     */
    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    /**
     * toString implemetation to get a readable name for our list.
     * Generates a string with actual Playlist name.
     */
    @Override
    public String toString() {
        // Delegates to the Playlist. The renderers build their own text with the track count and
        // do not use this.
        return playlist.toString();
    }

}
