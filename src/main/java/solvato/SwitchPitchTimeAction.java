/*
 * On values above 64, queues a click of the channel's pitch switch button through
 * SwingUtilities.invokeLater, so the click runs later on the event dispatch thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class SwitchPitchTimeAction extends AbstractMidiAction {

    final MidiControllerBase console;

    SwitchPitchTimeAction(MidiControllerBase console) {
        this.console = console;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        int velocity = message.getData2();
        if (velocity > 64) {
            SwingUtilities.invokeLater(new ClickDeckButtonTask(this, channel));
        }
    }
}
