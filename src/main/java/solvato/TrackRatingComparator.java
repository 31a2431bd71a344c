/*
 * Orders Track2 objects by rating, lowest first, with equal ratings giving 0; compare casts both
 * arguments, so non-Track2 elements throw ClassCastException.
 */
package solvato;

import java.util.Comparator;

class TrackRatingComparator implements Comparator {
    final CdTrackTableModel owner;

    TrackRatingComparator(CdTrackTableModel owner) {
        this.owner = owner;
    }

    public int compareTracks(Track2 t1, Track2 t2) {
        if ((t1.getRating() > t2.getRating())) {
            return 1;
        } else if (t1.getRating() == t2.getRating()) {
            return 0;
        } else {
            return -1;
        }
    }

    public int compare(Object o1, Object o2) {
        return compareTracks((Track2) o1, (Track2) o2);
    }
}
