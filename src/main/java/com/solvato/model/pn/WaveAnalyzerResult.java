/*
 * Filled by the analysis through the setters and read afterwards. The beats start as an empty
 * array, so getBeatEvents gives an empty list before setBeats or after setBeats(null).
 */
package com.solvato.model.pn;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * What the audio engine's file analysis returns: the waveform columns written into the target
 * buffer (4 bytes a column), the tempo and the beat times in ms.
 */
public class WaveAnalyzerResult {

    private ByteBuffer targetBuffer;
    private double bpm = 0;
    /**
     * Never null, because setBeats replaces null with an empty array, so the loop in getBeatEvents
     * needs no null check.
     */
    private long[] beats = new long[0];

    public ByteBuffer getTargetBuffer() {
        return targetBuffer;
    }

    public void setTargetBuffer(ByteBuffer targetBuffer) {
        this.targetBuffer = targetBuffer;
    }

    public double getBPM() {
        return bpm;
    }

    public void setBPM(double bpm) {
        this.bpm = bpm;
    }

    public void setBeats(long[] beats) {
        this.beats = beats == null ? new long[0] : beats;
    }

    /**
     * The beats as BeatEvents, in time order.
     */
    public ArrayList getBeatEvents() {
        // Builds fresh BeatEvents on every call, so flags set on an earlier list, such as first
        // beat or debug, are not carried into the next one.
        ArrayList events = new ArrayList();
        for (long beat : beats) {
            events.add(new BeatEvent(beat));
        }
        return events;
    }
}
