package solvato;

class HoldTimerAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    HoldTimerAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        int value = msg.getData2();
        if (value >= controller.midiMax) {
            // channel is 1-based. A press at or above midiMax starts that channel's hold timer
            // unless it is already running.
            if (!controller.holdTimers[channel - 1].isRunning()) {
                controller.holdTimers[channel - 1].start();
            }
        } else {
            // On release, a running timer is stopped. A null slot is tolerated here.
            if (controller.holdTimers[channel - 1] != null) {
                if (controller.holdTimers[channel - 1].isRunning()) {
                    controller.holdTimers[channel - 1].stop();
                }
            }
        }
    }
}
