package solvato;

// keeps track and the associated playlist
public class PlaylistItem{
    public Track3 track;
    /**
     * transient: Java serialization skips the playlist and keeps the track.
     */
    public transient Playlist playlist;

    public PlaylistItem(Playlist playlist, Track3 track){
        this.playlist=playlist;
        this.track=track;
    }
}
