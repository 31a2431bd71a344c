package solvato;

import java.util.Comparator;

public class PlaylistOrderComparator implements Comparator {

    private PlaylistData playlist;

    public PlaylistOrderComparator(PlaylistData playlist) {
        this.playlist = playlist;
    }

    public int compareTracks(Track track, Track track1) {
        // If either track is absent, absent tracks sort after present ones and equal to each other.
        if (this.playlist.indexOfTrack(track) == -1 || this.playlist.indexOfTrack(track1) == -1) {
            return (this.playlist.indexOfTrack(track) == -1 ? 1 : 0) - (this.playlist.indexOfTrack(track1) == -1 ? 1 : 0);
        }
        // Difference of positions: positions 5 and 2 give 3.
        return this.playlist.indexOfTrack(track) - this.playlist.indexOfTrack(track1);
    }

    public int compare(Object o1, Object o2) {
        return compareTracks((Track) o1, (Track) o2);
    }
}
