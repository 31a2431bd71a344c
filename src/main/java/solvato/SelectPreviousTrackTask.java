/*
 * Built with the console binding and the component to act on; when run, it calls selectPrevious
 * with true on that component, so the flag's effect lies in TrackTable.
 */
package solvato;

import java.awt.Component;

/**
 * Moves a TrackTable selection one step back; any other component type fails the cast in run.
 */
class SelectPreviousTrackTask
    implements Runnable
{

    public void run()
    {
        ((TrackTable)component).selectPrevious(true);
    }

    final MidiConsoleBinding mixer;
    final Component component;

    SelectPreviousTrackTask(MidiConsoleBinding midiconsolebinding, Component targetComponent)
    {
        mixer = midiconsolebinding;
        component = targetComponent;
    }
}
