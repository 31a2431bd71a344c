/*
 * Moves keyboard focus to the track table and switches the jog wheel between library browsing and
 * deck control, depending on whether the button is held fully down.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class FatTableFocusHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    FatTableFocusHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        // Queued on the Swing event thread for every message, press or release, so the table gets
        // focus either way.
        SwingUtilities.invokeLater(new FatTableSelectTask(this));

        // Only data2 of midiMax or more counts as held. Mode 1 makes the jog wheel browse folders,
        // and any lower value restores the console's preferred mode.
        if (msg.getData2() >= controller.midiMax)
        {
            controller.focusOnLibrary = true;
            HerculesConsoleBinding.midiMode = 1;
        }
        else
        {
            controller.focusOnLibrary = false;
            HerculesConsoleBinding.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
        }
    }
}
