/*
 * Rewinds a deck's waveform to its start, position 0.0, when the control's value is above 64;
 * lower values do nothing.
 */
package solvato;

class BackToTopAction extends AbstractMidiAction {

    final ConsoleSurface console;

    BackToTopAction(ConsoleSurface console) {
        this.console = console;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        int velocity = message.getData2();

        if (velocity > 64) {
            console.getChannel(channel).getWaveformView().seek(0.0);
        }
    }
}
