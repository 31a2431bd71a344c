/*
 * Each constant pairs the stored index with a pattern for Track3.configure. toString shows the
 * pattern itself, or "Custom" for the entry without one, so the combo box lists the patterns as
 * they are written.
 */
package solvato;

/**
 * How a track is named in the tables when its tags are shown: a pattern whose fields
 * %artist%, %title%, %album% and %track% (the track number, zero padded) are filled from the
 * tags. The last entry lets the user type an own pattern. The index is what the preferences
 * store.
 */
public enum TrackDisplayFormat {
    TRACKFORMAT_1(0, "%artist% - %title%"),
    TRACKFORMAT_2(1, "%title% - %artist%"),
    TRACKFORMAT_3(2, "%track%. %artist% - %title%"),
    TRACKFORMAT_4(3, "%artist% - %album% - %title%"),
    TRACKFORMAT_5(4, "%title%"),
    /**
     * The pattern is null here, and Track3.configure keeps its old pattern when given null, so the
     * user's own text must be passed instead.
     */
    TRACKFORMAT_CUSTOM(5, null);

    public final int index;
    public final String pattern;

    TrackDisplayFormat(int index, String pattern) {
        this.index = index;
        this.pattern = pattern;
    }

    /**
     * A copy of all formats, in index order.
     */
    public static TrackDisplayFormat[] getValues() {
        return values().clone();
    }

    /**
     * The entries of the format combo box.
     */
    public static Object[] displayItems() {
        return getValues();
    }

    /**
     * The format with the index, or null for an unknown index.
     */
    public static TrackDisplayFormat fromIndex(int index) {
        // The search uses the index field, not the ordinal; a stored index outside 0 to 5 gives
        // null, which the caller must handle.
        TrackDisplayFormat[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].index == index) {
                return values[i];
            }
        }
        return null;
    }

    public String toString() {
        return pattern != null ? pattern : "Custom";
    }
}
