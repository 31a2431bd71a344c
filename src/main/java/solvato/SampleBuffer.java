/*
 * Caches one tile's waveform. prepare records the key, asks the engine's envelope for up to
 * COLUMNS columns of packed bytes, then scans them for the overall min and max; isCached lets a
 * painter skip prepare while the key is unchanged, and invalidate forces the next one. Readers
 * stay within sampleCount.
 */
package solvato;

import java.nio.ByteBuffer;

import model.PlayerNative;

/**
 * The waveform samples of one painted tile: 4 bytes a column (lowest and highest sample of the
 * left, then of the right channel, -128..127), computed by the audio engine for a file, zoom (ms a
 * column) and start position, and kept until one of them changes.
 */
public class SampleBuffer {

    /** columns of a tile */
    public static final int COLUMNS = 512;

    /**
     * Always 2048 bytes (512 columns of 4); only the first count bytes hold current data.
     */
    private final ByteBuffer data = ByteBuffer.allocate(COLUMNS * 4);
    private String path;
    private double zoom;
    private long position;
    private int count = 0;
    private int peaksMin = 0;
    private int peaksMax = 0;

    public boolean isCached(String path, double zoom, long position) {
        // An empty result never counts as cached, so a tile that got no data is computed again on
        // every request.
        return count > 0 && path != null && path.equals(this.path) && zoom == this.zoom && position == this.position;
    }

    /**
     * Computes the columns from position on (columns before time 0 are left out) for length ms
     * of the file opened under the engine handle.
     */
    public void prepare(String path, double zoom, long position, long length, long handle) {
        // The key is stored before the checks, so a failed prepare still replaces the old key but
        // leaves count at 0.
        this.path = path;
        this.zoom = zoom;
        this.position = position;
        count = 0;
        PlayerNative.Envelope env = PlayerNative.getAnalysis(handle);
        if (env == null || zoom <= 0) {
            return;
        }
        long start = Math.max(0L, position);
        // Columns run from start to position + length: position -1000, length 5000, zoom 10 gives
        // start 0 and 400 columns; position 2000, length 10000 gives 1000, capped at 512.
        int columns = (int) Math.min(COLUMNS, Math.max(0L, (long) Math.ceil((position + length - start) / zoom)));
        env.fillColumns(start, zoom, data, columns * 4, true);
        count = columns * 4;
        // Both peaks start at 0, so peaksMin is never above 0 and peaksMax never below 0.
        peaksMin = 0;
        peaksMax = 0;
        for (int i = 0; i < count; i++) {
            peaksMin = Math.min(peaksMin, data.get(i));
            peaksMax = Math.max(peaksMax, data.get(i));
        }
    }

    public void invalidate() {
        count = 0;
        path = null;
    }

    /**
     * Number of values (4 a column).
     */
    public int sampleCount() {
        return count;
    }

    public byte sampleAt(int index) {
        // Indexes 0 to sampleCount() - 1 hold current data; beyond that, bytes of an earlier tile
        // remain, and 2048 or more throws IndexOutOfBoundsException.
        return data.get(index);
    }

    public int getPeaksMin() {
        return peaksMin;
    }

    public int getPeaksMax() {
        return peaksMax;
    }

    /**
     * Number of columns.
     */
    public int getPeakCount() {
        return count / 4;
    }

    /**
     * ms a column.
     */
    public double getStride() {
        // Returns the zoom of the last prepare, even one that produced no columns.
        return zoom;
    }
}
