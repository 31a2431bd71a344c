/*
 * Callback invoked by BeatScheduler on each beat with the deck's sample rate divided by 10000 and
 * a tempo derived from the last sleep length.
 */
package solvato;

import java.util.EventListener;

public interface BeatListener extends EventListener {

    public void onBeat(double sampleRate, double tempo);

}
