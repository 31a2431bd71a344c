/*
 * On any item state change, asks the video output controller to update the crossfade lock.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Update crossfader locker.
 */
final class LockStateListener implements ItemListener {

    public void itemStateChanged(ItemEvent e) {
        VideoOutputController.getInstance().updateCrossfadeLock();
    }

}
