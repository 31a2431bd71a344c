/*
 * Wraps another mouse listener and passes each mouse event on only when the event's point lies
 * inside the given region.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ClippedMouseListener implements MouseListener {
    final MouseRegion shape;
    final MouseListener delegate;
    
    ClippedMouseListener(MouseRegion shape, MouseListener delegate) {
        this.shape=shape;
        this.delegate=delegate;
    }

    public void mouseClicked(MouseEvent e) {
        if (shape.contains(e.getPoint())) delegate.mouseClicked(e);
    }
    public void mousePressed(MouseEvent e) {
        if (shape.contains(e.getPoint())) delegate.mousePressed(e);
    }
    /**
     * Enter and exit events go through the same region test, so an exit reported at a point
     * outside the region never reaches the delegate.
     */
    public void mouseEntered(MouseEvent e) {
        if (shape.contains(e.getPoint())) delegate.mouseEntered(e);
    }
    public void mouseExited(MouseEvent e) {
        if (shape.contains(e.getPoint())) delegate.mouseExited(e);
    }
    public void mouseReleased(MouseEvent e) {
        if (shape.contains(e.getPoint())) delegate.mouseReleased(e);
    }
}
