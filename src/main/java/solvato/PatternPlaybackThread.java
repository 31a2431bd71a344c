/*
 * Replays the owner's recorded MIDI events on a background thread, pausing between sends for the
 * recorded gap scaled by the owner's speed percentage, then queues a play-button reset on the
 * Swing event thread.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

class PatternPlaybackThread extends Thread {
    final MidiRecorderPanel owner;

    PatternPlaybackThread ( final MidiRecorderPanel owner ) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList pattern = owner.recorder.getRecorded();
        // Zero means no earlier event, so the first event is sent with no delay.
        long lastTimestamp = 0;
        for ( Iterator i = pattern.iterator(); i.hasNext(); ) {
            MidiEvent mContainer = (MidiEvent) i.next();
            // playback should preserve timing from the live capture

            if ( lastTimestamp != 0 ) {
                // Example: a 200 ms gap at speedPercent 50 sleeps 100 ms.
                long sleep = (mContainer.getTimestamp() - lastTimestamp) * owner.speedPercent / 100;
                if ( sleep > 0 ) {
                    try {
                        Thread.sleep( sleep );
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            owner.recorder.send( mContainer.getMessage(), System.currentTimeMillis() );

            // Keeps the captured timestamp rather than the send time, so each delay follows the
            // recorded gap.
            lastTimestamp = mContainer.getTimestamp();
        }
        //reset button on Swing thread
        SwingUtilities.invokeLater( new PlayButtonResetRunnable( this ) );
    }
}
