/*
 * Moves the playlist table's selection to the previous row with true, casting the stored component
 * to PlayListTable when run.
 */
package solvato;

import java.awt.Component;

class EnableDeckTask
    implements Runnable
{

    public void run()
    {
        ((PlayListTable)component).selectPrevious(true);
    }

    final MidiConsoleBinding mixer;
    final Component component;

    EnableDeckTask(MidiConsoleBinding midiconsolebinding, Component targetComponent)
    {
        mixer = midiconsolebinding;
        component = targetComponent;
    }
}
