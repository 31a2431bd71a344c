/*
 * Gives the library's folder tree keyboard focus and switches the jog wheel to folder browsing
 * while the button is held fully down. A release restores the preferred console mode and may
 * toggle the selected folder.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class FatTreeFocusHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    FatTreeFocusHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        SwingUtilities.invokeLater(new FatTreeRefreshTask(this));

        // At midiMax or above the button counts as held, and libraryFocusRequested is armed so
        // that a later release can toggle the folder.
        if (msg.getData2() >= controller.midiMax)
        {
            controller.libraryFocusRequested = true;
            controller.focusOnLibrary = true;
            HerculesConsoleBinding.midiMode = 1;
        }
        else
        {
            controller.focusOnLibrary = false;
            HerculesConsoleBinding.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();

            // JogwheelHandler2 clears this flag when the wheel turns while focusOnLibrary is set.
            // So press, turn and release browses without toggling, while press and release alone
            // toggles the selected folder.
            if (controller.libraryFocusRequested)
            {
                controller.toggleSelectedFolder();
            }
        }
    }
}
