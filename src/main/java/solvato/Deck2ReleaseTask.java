/*
 * Timer task that shows deck 2's time on the controller display when it fires.
 */
package solvato;

import java.util.TimerTask;

class Deck2ReleaseTask extends TimerTask {

    final DenonMixerController controller;

    Deck2ReleaseTask(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run() {
        controller.showDeckTime(2);
    }
}
