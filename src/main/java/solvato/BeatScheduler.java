/*
 * Background loop that notifies BeatListener instances in time with the beats of the deck rendered
 * by a BeatGridRenderer. The first addListener starts the thread, which runs until the listener
 * list is empty or it is interrupted. It then clears its thread reference so a later addListener
 * starts a new one. Each pass fires to listeners if the previous pass scheduled a beat and that
 * deck is still audible, then asks the renderer for the next beat position and sleeps until it.
 */
package solvato;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 *
 * BeatGrid aware scheduler
 */
public class BeatScheduler implements Runnable {

    private static final long POLL_INTERVAL_MS = 1000;    // Check every second
    
    /**
     * Shared between callers and the loop thread; a change during iteration raises
     * ConcurrentModificationException, which run catches and retries on the next pass.
     */
    private ArrayList listeners = new ArrayList();
    private Thread thread;
    private BeatGridRenderer sequencer;
    /**
     * Sleep length in ms of the last pass, reused as the beat spacing for the tempo value and the
     * look-ahead offset.
     */
    private long interval;
    /**
     * Deck whose beat is due when the current sleep ends; null when no beat was found within the
     * poll window.
     */
    private AudioPlayer pendingTrack;

    public BeatScheduler(BeatGridRenderer sequencer) {
        this.sequencer = sequencer;
        pendingTrack = sequencer.getDeck();
    }

    public void addListener(BeatListener l) {
        listeners.add(l);
        // Only the first listener starts the thread; later ones join the running loop.
        if(thread==null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void removeListener(BeatListener l) {                
        listeners.remove(l);
    }

    @Override
    public void run() {
        while (!listeners.isEmpty()) {
            try {
                if (pendingTrack != null && pendingTrack.isRunningAndNotPaused() && !pendingTrack.isRunningAndPaused() && pendingTrack.getVolumeLevel() > 0) {
                    // Example: a 44100 Hz deck gives 4.41.
                    double sampleRate = pendingTrack.getSampleRate() / 10000f;
                    if (sampleRate > 0 && this.interval > 0) {
                        // Send beat message
                        double interval = 60 * 1000.0 / this.interval;
                        // The local interval is beats per minute from the last sleep: a 500 ms
                        // sleep gives 120.
                        for (Iterator it = listeners.iterator(); it.hasNext();) {
                            BeatListener c = (BeatListener) it.next();
                            c.onBeat(sampleRate, interval);
                        }
                    }
                }

                // Cleared before scheduling, so a beat fires next pass only if this pass finds one
                // inside the poll window.
                pendingTrack = null;
                long pollInterval = POLL_INTERVAL_MS;
                AudioPlayer next = sequencer.getDeck();
                if (next.isRunningAndNotPaused() && !next.isRunningAndPaused() && !(next.getVolumeLevel() <= 0) && next.getSampleRate() > 0) {
                    // Find the next beat after the current position plus half an interval
                    long duePos = next.getTimeElapsed();
                    // Searching from half an interval past the current position keeps a beat just
                    // reached from being found again; a negative result means no beat.
                    long nextBeatPos = sequencer.findBeatBetween(duePos+ interval/2, 0);
                    if (nextBeatPos >= 0) {
                        // This is how long to wait before sending the beat 
                        long delta_ms = Math.round((nextBeatPos - duePos) / (next.getTempoPercent() * next.getReverbMixLevel() / 10000.0));
                        // delta_ms divides the position gap by tempo percent times reverb mix
                        // level over 10000 (100 and 100 give factor 1, so a gap of 250 waits 250
                        // ms); only a wait between 0 and the poll interval schedules the beat.
                        if (delta_ms > 0 && delta_ms < pollInterval) {
                            pollInterval = delta_ms;
                            pendingTrack = next;
                        }
                    }
                        
                    // With no beat scheduled pollInterval stays 1000, which the check below halves
                    // to 500.
                    interval = pollInterval;
                    // Never sleep a full poll interval
                    if (interval >= POLL_INTERVAL_MS) {
                        interval = POLL_INTERVAL_MS / 2;
                    }
                    Thread.sleep(interval);
                }
            } catch (ConcurrentModificationException e) {
                // retry on the next pass
            } catch (InterruptedException e) {
                // Interruption ends the loop and falls through to clear the thread reference.
                break;
            }
        }
        // Clearing lets a later addListener start a fresh thread.
        thread = null;
    }
}
