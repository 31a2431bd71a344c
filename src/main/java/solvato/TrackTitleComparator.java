/*
 * Orders Track2 objects alphabetically by title, ignoring case, so titles differing only in case
 * compare equal; a null title throws.
 */
package solvato;

import java.util.Comparator;

class TrackTitleComparator implements Comparator {
    final CdTrackTableModel owner;

    TrackTitleComparator(CdTrackTableModel owner) {
        this.owner = owner;
    }

    public int compareTracks(Track2 t1, Track2 t2) {
        return (t1.getTitle().compareToIgnoreCase(t2.getTitle()));
    }

    public int compare(Object o1, Object o2) {
        return compareTracks((Track2) o1, (Track2) o2);
    }
}
