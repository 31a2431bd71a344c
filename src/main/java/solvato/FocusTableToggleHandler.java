/*
 * On a press above midiCenter, this handler toggles focus between the second player's playlist
 * view and the file archive group tree. The focusTable preference records the choice, 1 for the
 * playlist and 0 for the tree, so the next press goes the other way.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class FocusTableToggleHandler extends ActionHandler {
    final HerculesConsoleReceiver2 console;

    FocusTableToggleHandler(HerculesConsoleReceiver2 console) {
        super();
        this.console = console;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        MidiPreferences_HerculesConsole preferences = MidiPreferences_HerculesConsole.getInstance();
        int focusTable = preferences.getFocusTable();
        if(event.getData2() > this.console.midiCenter) {
            // Only a stored 0 goes to the playlist; any other value sends focus to the tree and
            // resets the preference to 0.
            if(focusTable == 0) {
                FocusOrderPolicy.getInstance().setFocus(DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView());
                preferences.setFocusTable(1);
            } else {
                FocusOrderPolicy.getInstance().setFocus(FilearchivePanel.getInstance().getGroupTree());
                preferences.setFocusTable(0);
            }

        }
    }
}
