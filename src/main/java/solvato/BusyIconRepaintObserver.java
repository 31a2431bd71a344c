/*
 * Repaints BusyIcon's host component on any frame or full-image update, and returns false once
 * ALLBITS or ABORT arrives, signalling that no further updates are wanted.
 */
package solvato;

import java.awt.Image;
import java.awt.image.ImageObserver;

class BusyIconRepaintObserver implements ImageObserver {

    final BusyIcon owner;

    BusyIconRepaintObserver(BusyIcon icon) {
        owner = icon;
    }

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        if ((infoflags & (ImageObserver.FRAMEBITS | ImageObserver.ALLBITS)) != 0) {
            owner.component.repaint();
        }
        return (infoflags & (ImageObserver.ALLBITS | ImageObserver.ABORT)) == 0;
    }
}
