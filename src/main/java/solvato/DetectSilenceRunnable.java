/*
 * Runs silence detection for a freshly loaded track on its own thread, which TrackLoadTask2
 * starts. It stores the found start and end on the track. When a start was found, it queues
 * ApplySilenceRunnable and sets the player's cue position to that start. It then blocks until
 * FinishSilenceDetectRunnable has published the result on the event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.lang.reflect.InvocationTargetException;
import java.nio.IntBuffer;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

class DetectSilenceRunnable implements Runnable {

    final TrackLoadTask2 task;

    DetectSilenceRunnable(TrackLoadTask2 runnable) {
        task = runnable;
    }

    public void run() {
        double threshold = SystemPreferences.getInstance().audio_getSilenceDetectionThreshold();
        final IntBuffer markers = FeatureFlags.detectSilence(task.track.getPath(), threshold);
        // Index 0 holds the silence start and index 1 the end; an end of -1 is replaced by the
        // track length, so the end is always set.
        if (markers.get(1) == -1) {
            markers.put(1, (int) task.track.getLength());
        }
        task.track.setSilenceStart(markers.get(0));
        task.track.setSilenceEnd(markers.get(1));
        if (task.track.getSilenceStart() >= 0) {
            // This is queued with invokeLater before the invokeAndWait below, so on the event
            // thread ApplySilenceRunnable runs before the finish event is published.
            SwingUtilities.invokeLater(new ApplySilenceRunnable(this, markers));

            task.deck.getModel().setCuePosition(task.track.getSilenceStart());
        }
        Runnable finishSilenceDetect = new FinishSilenceDetectRunnable(this);
        try {
            SwingUtilities.invokeAndWait(finishSilenceDetect);
        } catch (InterruptedException e) {
            task.deck.log.log(Level.WARNING, "", e);
        } catch (InvocationTargetException e) {
            task.deck.log.log(Level.WARNING, "", e);
        }
    }

}
