/*
 * Two level bars that share one skin path and differ only in their "left"/"right" name. setLevels
 * fills both bars from a two-entry buffer or clears them.
 */
package solvato;

import java.nio.IntBuffer;

import javax.swing.JPanel;

/**
 * Stereo level meter of the mix recording panel: two level bars skinned from
 * master_effects/mixrecording/levels, fed with the levels of the recorded signal.
 */
public class MixRecordingLevels extends JPanel {

    private LevelsSlider leftBar;
    private LevelsSlider rightBar;

    public MixRecordingLevels() {
        // With no layout manager, each bar keeps only the bounds it is given, and nothing arranges
        // them here.
        setLayout(null);
        setOpaque(false);
        leftBar = new LevelsSlider(null, "left", "master_effects/mixrecording/levels");
        add(leftBar);
        rightBar = new LevelsSlider(null, "right", "master_effects/mixrecording/levels");
        add(rightBar);
    }

    /**
     * Index 0 is the left level and 1 the right; a null buffer zeroes both bars.
     */
    public void setLevels(IntBuffer levels) {
        if (levels == null) {
            leftBar.setValue(0);
            rightBar.setValue(0);
        } else {
            // Absolute get leaves the buffer's position unchanged. A buffer with fewer than two
            // entries throws IndexOutOfBoundsException.
            leftBar.setValue(levels.get(0));
            rightBar.setValue(levels.get(1));
        }
    }
}
