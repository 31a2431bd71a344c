/*
 * On a press above the console's midiCenter, flips the sample cue mode preference between 0 and 1.
 * Any other stored mode is left unchanged, and values at or below midiCenter are ignored.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class SampleCueModeHandler extends ActionHandler {
    final HerculesConsoleReceiver2 console;

    SampleCueModeHandler(HerculesConsoleReceiver2 console) {
        super();
        this.console = console;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        if(event.getData2() > this.console.midiCenter) {
            switch(MidiPreferences_HerculesConsole.getInstance().getSampleCueMode()) {
            case 0:
                MidiPreferences_HerculesConsole.getInstance().setSampleCueMode(1);
                break;
            case 1:
                MidiPreferences_HerculesConsole.getInstance().setSampleCueMode(0);
            }
        }

    }
}
