/*
 * The no-argument constructor leaves bandValues null. getBandValues returns the array itself, so
 * callers change the band values in place.
 */
package com.solvato.widgets.master;

import java.io.Serializable;

/**
 * A saved setting of the master equalizer: one gain value for each band, written to and read
 * from a preset file.
 */
public class UMEqualizerPreset implements Serializable {

    private static final long serialVersionUID = 1L;

    private int[] bandValues;

    public UMEqualizerPreset() {
    }

    /**
     * Every band starts at gain 0.
     */
    public UMEqualizerPreset(int bands) {
        bandValues = new int[bands];
    }

    public int[] getBandValues() {
        return bandValues;
    }
}
