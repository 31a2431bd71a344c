/*
 * Starts the channel's timer in scrollTimers when data2 reaches midiMax and stops it for lower
 * values. Channels count from 1, so channel 1 uses index 0.
 */
package solvato;

class RepeatTimerAction extends AbstractMidiAction {
    final MidiControllerBase controller;

    RepeatTimerAction(MidiControllerBase controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        int value = msg.getData2();
        if (value >= controller.midiMax) {
            // The start path expects the timer to exist, while the stop path tolerates an empty
            // slot.
            if (!controller.scrollTimers[channel - 1].isRunning()) {
                controller.scrollTimers[channel - 1].start();
            }
        } else {
            if (controller.scrollTimers[channel - 1] != null) {
                if (controller.scrollTimers[channel - 1].isRunning()) {
                    controller.scrollTimers[channel - 1].stop();
                }
            }
        }
    }
}
