/*
 * Sorts Track2 rows through the owning table model: each call reads the owner's current comparator
 * and ascending flag, so one instance follows later sort changes.
 */
package solvato;

import java.util.Comparator;

class ReversibleTrackComparator implements Comparator {
    final CdTrackTableModel owner;

    ReversibleTrackComparator(CdTrackTableModel owner) {
        this.owner = owner;
    }

    public int compareTracks(Track2 t1, Track2 t2) {
        int result = owner.currentComparator.compare(t1, t2);
        // Invert the result if we are supposed to sort descending.
        if (owner.ascending == false) {
            result = -result;
        }
        return result;
    }

    public int compare(Object o1, Object o2) {
        // Casts without checking, so a non-Track2 element throws ClassCastException.
        return compareTracks((Track2) o1, (Track2) o2);
    }
}
