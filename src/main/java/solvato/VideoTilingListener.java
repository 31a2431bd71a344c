package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Stores the state of the tiling check box in the video mix preferences.
 */
class VideoTilingListener implements ActionListener {

    /** The tiling box. */
    final JCheckBox tilingBox;

    /** The owner. */
    final VideoMixDialog owner;

    /**
     * Instantiates a new video tiling listener.
     *
     * @param dlg
     *            the dlg
     * @param box
     *            the box
     */
    VideoTilingListener(VideoMixDialog dlg, JCheckBox box) {
        this.owner = dlg;
        this.tilingBox = box;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
     * )
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Reads the box when the event fires, so the stored preference always matches the check
        // box after each click.
        this.owner.preferences.setVideoTilingEnabled(this.tilingBox.isSelected());
    }
}
