/*
 * A singleton created on first use that maps each track key to a map from loop number to a
 * two-element range. Every method locks the store.
 */
package solvato;

import java.util.HashMap;

/**
 * The loop ranges stored per track under a number (the loop buttons of the controllers): each
 * is {start, end} in the engine's positions.
 */
public class LoopRangeStore {

    private static LoopRangeStore instance;

    /**
     * Track keys are matched with the key object's equals and hashCode.
     */
    private final HashMap<Object, HashMap<Integer, long[]>> ranges = new HashMap<Object, HashMap<Integer, long[]>>();

    public static synchronized LoopRangeStore getInstance() {
        if (instance == null) {
            instance = new LoopRangeStore();
        }
        return instance;
    }

    /** The ranges of the track by number; empty when none was saved. */
    public synchronized HashMap<Integer, long[]> getLoopRanges(Object track) {
        HashMap<Integer, long[]> map = ranges.get(track);
        if (map == null) {
            // The empty map is stored on the first look-up, so the returned map is live: changes
            // to it persist, but they are made outside the store's lock.
            map = new HashMap<Integer, long[]>();
            ranges.put(track, map);
        }
        return map;
    }

    public synchronized void saveLoopRange(Object track, int n, long start, long end) {
        // A new array each time, so saving the same number again replaces the old range. Start and
        // end are not checked.
        getLoopRanges(track).put(Integer.valueOf(n), new long[] { start, end });
    }
}
