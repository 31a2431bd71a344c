package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Puts the left preview into its holder while it is shown and the placeholder
 * while it is hidden.
 */
class LeftPreviewSwapListener extends ComponentAdapter {

    /** The owner. */
    final VideoPreviewPanel owner;

    /**
     * Instantiates a new left preview swap listener.
     *
     * @param owner
     *            the owner
     */
    LeftPreviewSwapListener(VideoPreviewPanel owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ComponentAdapter#componentShown(java.awt.event.ComponentEvent
     * )
     */
    @Override
    public void componentShown(ComponentEvent e) {
        // removeAll() first so the holder never keeps both the preview and the placeholder;
        // doLayout() then lays out the new child at once.
        owner.leftHolder.removeAll();
        owner.leftHolder.add(owner.leftPreview);
        owner.leftHolder.doLayout();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ComponentAdapter#componentHidden(java.awt.event.
     * ComponentEvent)
     */
    @Override
    public void componentHidden(ComponentEvent e) {
        // Puts the placeholder back so the holder is not left empty while the preview is hidden.
        owner.leftHolder.removeAll();
        owner.leftHolder.add(owner.leftComponent);
        owner.leftHolder.doLayout();
    }
}
