/*
 * On any non-zero value, selects the first or second playlist of the MIDI manager's sender, which
 * must be a PlaylistFocusPanel for the casts to succeed. It lights the cue and play LEDs for the
 * first playlist and darkens them for the second.
 */
package solvato;

class ThreeButtonsModeHandler extends ActionHandler {
    final HerculesConsoleReceiver2 console;

    ThreeButtonsModeHandler(HerculesConsoleReceiver2 console) {
        super();
        this.console = console;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        if(event.getData2() != 0) {
            // eqMode 0 selects the first playlist; any other value selects the second.
            if(HerculesConsoleReceiver2.eqMode == 0) {
                ((PlaylistFocusPanel)MidiManager.getInstance().getSender()).selectFirstPlaylist();
                this.console.setLed(HerculesConsoleReceiver2.cueButtonLed, true);
                this.console.setLed(HerculesConsoleReceiver2.playButtonLed, true);
            } else {
                ((PlaylistFocusPanel)MidiManager.getInstance().getSender()).selectSecondPlaylist();
                this.console.setLed(HerculesConsoleReceiver2.cueButtonLed, false);
                this.console.setLed(HerculesConsoleReceiver2.playButtonLed, false);
            }

        }
    }
}
