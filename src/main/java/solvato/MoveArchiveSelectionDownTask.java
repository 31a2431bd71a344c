/*
 * Holds a target component so that moving its archive tree selection forward can be run later as a
 * Runnable.
 */
package solvato;

import java.awt.Component;

/**
 * Moves a FileArchiveTree selection one step forward; any other component type fails the cast in
 * run.
 */
class MoveArchiveSelectionDownTask
    implements Runnable
{

    /**
     * The component is cast only here, so a wrong type shows up as ClassCastException when the
     * task runs, not when it is built.
     */
    public void run()
    {
        ((FileArchiveTree)component).moveSelectionDown(true);
    }

    final MidiConsoleBinding mixer;
    final Component component;

    MoveArchiveSelectionDownTask(MidiConsoleBinding midiconsolebinding, Component targetComponent)
    {
        mixer = midiconsolebinding;
        component = targetComponent;
    }
}
