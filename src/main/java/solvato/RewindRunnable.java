/*
 * Slows the deck's tempo down in steps on a thread started by PlayButton2.rewind, then has the
 * play button clicked and puts the tempo back. The button's running flag is set for the whole run,
 * and if it is cleared from elsewhere the ramp stops at the next check.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

class RewindRunnable implements Runnable {

    final PlayButton2 button;

    RewindRunnable(PlayButton2 playButton2) {
        button = playButton2;
    }

    public void run() {
        button.running = true;
        long fadeTime = 2000L;
        float prevDelay = fadeTime;
        double start = button.audioPlayer.getTempoPercent();
        double bass = (float) start;
        long curlyDivisor = (long) start;
        long time1 = System.currentTimeMillis();
        // Lowers bass by 1 from the start speed. With start 4, pauses are about 267, 317 and 414
        // ms.
        while (button.running && System.currentTimeMillis() - time1 <= fadeTime) {
            bass--;
            if (bass <= 0) {
                break;
            }
            button.audioPlayer.setTempoPercent(bass);
            float curly = button.sqrtCurve((float) bass * button.squareCurve(fadeTime) / curlyDivisor);
            long delay = (long) (prevDelay - curly);
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                button.logger.log(Level.WARNING, "", e);
            }
            prevDelay = curly;
        }
        // The click is queued to the event thread. This thread then restores the start tempo and
        // clears running so a new ramp can begin.
        SwingUtilities.invokeLater(new RewindFinishedRunnable(this));
        button.audioPlayer.setTempoPercent(start);
        button.running = false;
    }


}
