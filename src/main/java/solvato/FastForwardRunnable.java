/*
 * Ramps the deck back up to its tempo after clicking its play button. It runs on a thread from
 * PlayButton2.fastForward, with the button's running flag set for the whole run.
 */
package solvato;

import java.util.logging.Level;

class FastForwardRunnable implements Runnable {

    final PlayButton2 button;

    FastForwardRunnable(PlayButton2 playButton2) {
        button = playButton2;
    }

    public void run() {
        button.running = true;
        long fadeTime = 2500L;
        float prevDelay = fadeTime;
        double start = button.audioPlayer.getTempoPercent();
        double bass = 0;
        long curlyDivisor = (long) start;
        long time1 = System.currentTimeMillis();
        button.deck.getPlayButton().doClick(0);
        // The tempo steps up by 1 from 1 toward the start value, and each step is followed by a
        // pause taken from the square-root curve. With start 4 and a fade of 2500 ms, the pauses
        // are about 334, 397 and 517 ms. The loop ends on reaching 4 or after 2500 ms.
        while (System.currentTimeMillis() - time1 <= fadeTime) {
            bass++;
            if (bass >= start) {
                break;
            }
            button.audioPlayer.setTempoPercent(bass);
            float curly = button.sqrtCurve((float) (start - bass) * button.squareCurve(fadeTime) / curlyDivisor);
            long delay = (long) (prevDelay - curly);
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                button.logger.log(Level.WARNING, "", e);
            }
            prevDelay = curly;
        }
        // The start tempo is restored whether the loop ran out of steps or out of time.
        button.audioPlayer.setTempoPercent(start);
        button.running = false;
    }

}
