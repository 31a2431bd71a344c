/*
 * A plain holder of options. The mask is fixed at construction, while the other fields start at
 * defaults and are changed through setters before the object goes to the analysis.
 */
package com.solvato.model.pn;

/**
 * What the audio engine's file analysis computes (a mask of the UM_WAVEANALYZER_OPTION_ flags)
 * and its parameters: the BPM search range and precision, the part of the file in ms and the
 * milliseconds of audio per waveform column.
 */
public class WaveAnalyzerOptions {

    /** fill the result's target buffer with waveform columns */
    public static final int UM_WAVEANALYZER_OPTION_WAVEDATA = 1;
    /** detect tempo and beats */
    public static final int UM_WAVEANALYZER_OPTION_BEATTRACK = 2;

    private int options;
    private int bpmPrecision;
    /**
     * By default tempos are searched from 60 to 180 bpm.
     */
    private double minBPM = 60;
    private double maxBPM = 180;
    private int startCalcPositionMs = 0;
    /**
     * The end starts at -1 while the start starts at 0. Nothing here checks the start against the
     * end.
     */
    private int endCalcPositionMs = -1;
    /**
     * Zero until set. The column width fixes how many columns a file gives: a 180000 ms track at
     * 50 ms per column gives 3600 columns, 14400 bytes at 4 bytes each.
     */
    private double msPerPixel = 0;

    public WaveAnalyzerOptions(int options) {
        this.options = options;
    }

    public boolean isEnabled(int option) {
        // True when any bit of option is set in the mask, so a mask of 3 enables both WAVEDATA and
        // BEATTRACK.
        return (options & option) != 0;
    }

    public void setBPMPrecision(int bpmPrecision) {
        this.bpmPrecision = bpmPrecision;
    }

    public double getMinBPM() {
        return minBPM;
    }

    public void setMinBPM(double minBPM) {
        this.minBPM = minBPM;
    }

    public double getMaxBPM() {
        return maxBPM;
    }

    public void setMaxBPM(double maxBPM) {
        this.maxBPM = maxBPM;
    }

    public int getStartCalcPositionMs() {
        return startCalcPositionMs;
    }

    public void setStartCalcPositionMs(int startCalcPositionMs) {
        this.startCalcPositionMs = startCalcPositionMs;
    }

    public int getEndCalcPositionMs() {
        return endCalcPositionMs;
    }

    public void setEndCalcPositionMs(int endCalcPositionMs) {
        this.endCalcPositionMs = endCalcPositionMs;
    }

    public double getMsPerPixel() {
        return msPerPixel;
    }

    public void setMsPerPixel(double msPerPixel) {
        this.msPerPixel = msPerPixel;
    }
}
