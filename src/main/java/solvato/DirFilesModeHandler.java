/*
 * On a value above the console's midiCenter, such as 127 from a press, this handler resets the
 * dir-files mode preference to 0 and toggles the selected folder; values at or below midiCenter do
 * nothing.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class DirFilesModeHandler extends ActionHandler {
    final HerculesConsoleReceiver2 console;

    DirFilesModeHandler(HerculesConsoleReceiver2 console) {
        super();
        this.console = console;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        if(event.getData2() > this.console.midiCenter) {
            MidiPreferences_HerculesConsole.getInstance().setDirFilesMode(0);
            this.console.toggleSelectedFolder();
        }

    }
}
