/*
 * An immutable description whose bitrate array is stored as given and returned as is, so callers
 * share that array with the format.
 */
package com.solvato.model.pn.mixdownformat;

/**
 * An output format the audio engine offers for mix recordings: its id (one of the
 * PlayerNative.MIXDOWN_FORMAT_ kinds), its name and, for encoded formats, the bitrates in kbit/s.
 */
public class MixdownFormat {

    private final int id;
    private final String name;
    private final Integer[] bitrates;
    private final int defaultBitrate;

    public MixdownFormat(int id, String name, Integer[] bitrates, int defaultBitrate) {
        this.id = id;
        this.name = name;
        this.bitrates = bitrates;
        this.defaultBitrate = defaultBitrate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Ascending; empty for formats without a bitrate.
     */
    public Integer[] getBitrates() {
        return bitrates;
    }

    public boolean hasBitrates() {
        // Covers both null and an empty array: a format built with null or new Integer[0] gives
        // false, one with {128, 192} gives true.
        return bitrates != null && bitrates.length > 0;
    }

    /**
     * Not checked to be one of getBitrates.
     */
    public int getDefaultBitrate() {
        return defaultBitrate;
    }

    /**
     * Returns only the name, so the format can go straight into a combo box or list.
     */
    public String toString() {
        return name;
    }
}
