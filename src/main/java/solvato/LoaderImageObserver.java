/*
 * Receives image updates for the animated loader icon of a playlist cell renderer.
 */
package solvato;

import java.awt.Image;
import java.awt.image.ImageObserver;

class LoaderImageObserver implements ImageObserver {

    final PlaylistCellRenderer owner;

    LoaderImageObserver(PlaylistCellRenderer renderer) {
        owner = renderer;
    }

    @Override
    public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height) {
        if ((flags & 0x30) != 0 && owner.table.getCurrentIndex() != -1) {
        }
        // Returning false, once any bit of the 0xa0 mask appears in the flags, tells the image to
        // stop sending further updates.
        return (flags & 0xa0) == 0;
    }
}
