package solvato;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the video mix dialog for the preview panel.
 */
class PreviewConfigListener implements ActionListener {

    /** The owner. */
    final VideoPreviewPanel owner;

    /**
     * Instantiates a new preview config listener.
     *
     * @param owner
     *            the owner
     */
    PreviewConfigListener(VideoPreviewPanel owner) {
        this.owner = owner;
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
        // The point can be null because setPosition ignores it and only opens the video mix dialog
        // next to the owner panel.
        this.owner.setPosition((Point) null);
    }
}
