package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Puts the right preview into its holder while it is shown and the placeholder
 * while it is hidden.
 */
class RightPreviewSwapListener extends ComponentAdapter {

    /** The owner. */
    final VideoPreviewPanel owner;

    /**
     * Instantiates a new right preview swap listener.
     *
     * @param owner
     *            the owner
     */
    RightPreviewSwapListener(VideoPreviewPanel owner) {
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
        owner.rightHolder.removeAll();
        owner.rightHolder.add(owner.rightPreview);
        owner.rightHolder.doLayout();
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
        owner.rightHolder.removeAll();
        owner.rightHolder.add(owner.rightComponent);
        owner.rightHolder.doLayout();
    }
}
