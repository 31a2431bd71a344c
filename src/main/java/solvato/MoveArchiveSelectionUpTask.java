/*
 * Holds a target component so that moving its archive tree selection back can be run later as a
 * Runnable.
 */
package solvato;

import java.awt.Component;

/**
 * Moves a FileArchiveTree selection one step back; any other component type fails the cast in run.
 */
class MoveArchiveSelectionUpTask
    implements Runnable
{

    /**
     * The cast happens at run time, so a component that is not a FileArchiveTree throws
     * ClassCastException only when run is called.
     */
    public void run()
    {
        ((FileArchiveTree)component).moveSelectionUp(true);
    }

    final MidiConsoleBinding mixer;
    final Component component;

    MoveArchiveSelectionUpTask(MidiConsoleBinding midiconsolebinding, Component targetComponent)
    {
        mixer = midiconsolebinding;
        component = targetComponent;
    }
}
