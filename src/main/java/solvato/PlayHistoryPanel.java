/*
 * Extends the middle console with sampler control and layout switching. pauseAll and stopAll look
 * up the master sample player through PanelRegistry and stop every started slot. The layout
 * methods show or hide console leaves.
 */
package solvato;

/**
 * The middle console between the decks as the deck panel uses it: besides the console it pauses
 * or stops what its widgets play, and switches between the full and the compact layout.
 */
public class PlayHistoryPanel extends MiddleConsole {


    public PlayHistoryPanel(DualSoundPlayer c) {
        super(c);
    }

    /** Stops the samples of the sample player's started slots. */
    public void pauseAll() {
        // With no master panel registered there is nothing to stop, so the call returns quietly.
        SamplePlayerPanel sampler = PanelRegistry.getInstance().getMasterPanel();
        if (sampler == null) {
            return;
        }
        // Each slot is checked against slotStarted first, so stopSlot runs only for slots marked
        // as started.
        for (int i = 0; i < sampler.slotStarted.length; i++) {
            if (sampler.slotStarted[i]) {
                sampler.stopSlot(i);
            }
        }
    }

    /** Stops the samples the sample player plays. */
    public void stopAll() {
        pauseAll();
    }

    /**
     * The third widget leaf is shown while the file archive is in its own window; docking it again
     * leaves the console's widgets as they are.
     */
    public void setFileArchiveShown(boolean shown) {
        if (shown) {
            setLeafThreeVisible(true);
        }
    }

    public void useCompactLayout() {
        setLeafTwoVisible(false);
    }

    public void useFullLayout() {
        // The full layout is not a fixed setting: it is whatever restoreLayoutState brings back.
        restoreLayoutState();
    }
}
