package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
* Wrapper that delegates mouse motion to another listener but only if it occurs within the given bounds
*/
class BoundedMouseMotionListener implements MouseMotionListener {

    final MouseMotionListener listener;
    final MouseRegion component;
    
    BoundedMouseMotionListener(MouseRegion component, MouseMotionListener listener) {
        this.component=component;
        this.listener=listener;
    }
    
    /**
     * Events outside the region are dropped, not clipped, so the delegate never sees the pointer
     * leave.
     */
    public void mouseDragged(MouseEvent e) {
        if (component.contains(e.getPoint()))
            listener.mouseDragged(e);
    }

    /**
     * Same bound as for drags: a move outside the region never reaches the delegate.
     */
    public void mouseMoved(MouseEvent e) {
        if (component.contains(e.getPoint()))
            listener.mouseMoved(e);
    }
}
