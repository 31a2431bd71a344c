/*
 * Timer task that shows deck 1's time on the controller display when it fires.
 */
package solvato;

import java.util.TimerTask;

class Deck1ReleaseTask extends TimerTask {

    final DenonMixerController controller;

    Deck1ReleaseTask(DenonMixerController controller) {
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
        controller.showDeckTime(1);
    }
}
