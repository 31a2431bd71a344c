/*
 * Orders Track2 objects by length, shortest first, returning only -1, 0 or 1; the owner reference
 * is stored but never read in this class.
 */
package solvato;

import java.util.Comparator;

class TrackLengthComparator implements Comparator {
    final CdTrackTableModel owner;

    TrackLengthComparator(CdTrackTableModel owner) {
        this.owner = owner;
    }

    public int compareTracks(Track2 t1, Track2 t2) {
        if ((t1.getLength() > t2.getLength())) {
            return 1;
        } else if (t1.getLength() < t2.getLength()) {
            return -1;
        } else {
            return 0;
        }
    }

    public int compare(Object o1, Object o2) {
        return compareTracks((Track2) o1, (Track2) o2);
    }
}
