/*
 * Built with the console binding and the component to act on; when run, it calls selectNext with
 * true on that component, so the flag's effect lies in TrackTable.
 */
package solvato;

import java.awt.Component;

/**
 * Moves a TrackTable selection one step forward; any other component type fails the cast in run.
 */
class SelectNextTrackTask
    implements Runnable
{

    public void run()
    {
        ((TrackTable)component).selectNext(true);
    }

    final MidiConsoleBinding mixer;
    final Component component;

    SelectNextTrackTask(MidiConsoleBinding midiconsolebinding, Component targetComponent)
    {
        mixer = midiconsolebinding;
        component = targetComponent;
    }
}
