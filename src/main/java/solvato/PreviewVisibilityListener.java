/*
 * Swaps what the owner's video container displays: the video canvas while the watched component is
 * shown, and the fallback view while it is hidden.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PreviewVisibilityListener extends ComponentAdapter {

    final VideoMixWidget owner;

    PreviewVisibilityListener(VideoMixWidget owner) {
        this.owner = owner;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        // Clearing first keeps exactly one child in the container before it is laid out again.
        owner.container.removeAll();
        owner.container.add(owner.videoCanvas);
        owner.container.doLayout();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        owner.container.removeAll();
        owner.container.add(owner.fallbackView);
        owner.container.doLayout();
    }

}
