/*
 * A single shared instance caches the fading mode and the custom line, both read from the
 * preferences on first use. computeGains turns a crossfade position into two channel levels by
 * reading the chosen line, mirrored for the left channel. Only setLeftLine writes back to the
 * preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * The fading curve of the crossfader: the fading mode (the mixer's fading mode buttons; mode 2 is
 * the custom line that the fading curve editor edits) and the custom line, both kept in the
 * preferences. A line runs in curve units, x 0..100 and y 0..50 (y 0 is full level, 50 silence):
 * up to its start the level is full, after its end it is silent, in between it falls along the
 * line. The other modes use the straight line (0,0)-(100,50).
 */
public class FadingLineModel {

    /** The mode that uses the custom line. */
    public static final int MODE_CUSTOM = 2;

    /**
     * The straight curve as start x, start y, end x, end y. At x 30 it gives y 15, which is a
     * level of 70 percent.
     */
    private static final int[] LINEAR_LINE = { 0, 0, 100, 50 };

    private static FadingLineModel instance;

    private int mode;

    private int[] customLine = new int[4];

    private FadingLineModel() {
        SystemPreferences preferences = SystemPreferences.getInstance();
        mode = preferences.getMixerFadingMode();
        byte[] line = preferences.getLeftCustomFadingLine();
        // A missing line, or one of the wrong length, falls back to the straight curve.
        if (line != null && line.length == 4) {
            for (int i = 0; i < 4; i++) {
                // The stored bytes are widened back to int; values from 0 to 100 fit in a byte
                // unchanged.
                customLine[i] = line[i];
            }
        } else {
            System.arraycopy(LINEAR_LINE, 0, customLine, 0, 4);
        }
    }

    public static synchronized FadingLineModel getInstance() {
        if (instance == null) {
            instance = new FadingLineModel();
        }
        return instance;
    }

    public synchronized int getMode() {
        return mode;
    }

    public synchronized void setMode(int mode) {
        // Only the cached mode changes; the preferences are not written here.
        this.mode = mode;
    }

    /**
     * Keeps the custom line and stores it in the preferences.
     */
    public synchronized void setLeftLine(int startX, int startY, int endX, int endY) {
        customLine = new int[] { startX, startY, endX, endY };
        // Each coordinate is cast to a byte for storage, which keeps values up to 127 unchanged.
        SystemPreferences.getInstance().setLeftCustomFadingLine(
                new byte[] { (byte) startX, (byte) startY, (byte) endX, (byte) endY });
    }

    /**
     * The gains in percent of the left and the right channel for a crossfade position 0..100
     * (100 is all left, 0 all right): the left channel takes the curve at 100 - position, the
     * right one at position.
     */
    public synchronized double[] computeGains(double position) {
        int[] line = mode == MODE_CUSTOM ? customLine : LINEAR_LINE;
        // Example with the straight curve and position 30: the left channel reads x 70, y 35,
        // level 30; the right reads x 30, y 15, level 70.
        return new double[] { levelAt(line, 100 - position), levelAt(line, position) };
    }

    /**
     * The level in percent of the curve at x (0..100); outside that range 0.
     */
    private static double levelAt(int[] line, double x) {
        int startX = line[0];
        int startY = line[1];
        int endX = line[2];
        int endY = line[3];
        // Written as a negated range test so that a NaN position also gives 0.
        if (!(x >= 0 && x <= 100)) {
            return 0d;
        }
        if (x < startX) {
            return 100d;
        }
        if (x > endX) {
            return 0d;
        }
        // A vertical line, with start equal to end, drops from full to silent at that x; x itself
        // still plays at full level.
        if (startX == endX) {
            return 100d;
        }
        double y = startY + (endY - startY) * (x - startX) / (double) (endX - startX);
        // y from 0 to 50 becomes a level from 100 to 0 through 100 - 2y. For the line
        // (20,0)-(80,50) at x 50, y is 25 and the level 50. The clamp keeps custom y values
        // outside 0..50 in range.
        return Math.max(0d, Math.min(100d, 100d - y * 2d));
    }
}
