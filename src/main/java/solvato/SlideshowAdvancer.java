/*
 * Runs as a timer callback that queues the next slideshow image for the render thread, which loads
 * pendingSlideshowFile and then clears it. Nothing is queued while an earlier file is still
 * pending. The index wraps modulo the file count. With only one image the timer stops after
 * queuing it once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class SlideshowAdvancer implements ActionListener {

    final VideoOutputController owner;

    SlideshowAdvancer(VideoOutputController controller) {
        owner = controller;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.pendingSlideshowFile == null
                && owner.slideshowFiles != null
                && owner.slideshowFiles.length > 0) {
            File existingFile = owner.slideshowFiles[owner.slideshowIndex
                    % owner.slideshowFiles.length];
            /*
             * The render thread loads the pending file; advance to the next image file
             */
            owner.pendingSlideshowFile = existingFile;
            // With 3 files, an index of 2 queues files[2] and then wraps back to 0.
            owner.slideshowIndex = (owner.slideshowIndex + 1)
                    % owner.slideshowFiles.length;
            if (owner.slideshowFiles.length <= 1) {
                owner.slideshowTimer.stop();
            }
        }
    }
}
