/*
 * Moves the playlist table's selection to the next row with true, casting the stored component to
 * PlayListTable when run.
 */
package solvato;

import java.awt.Component;

class EnableDeckTaskAlt
    implements Runnable
{

    public void run()
    {
        ((PlayListTable)component).selectNext(true);
    }

    final MidiConsoleBinding mixer;
    final Component component;

    EnableDeckTaskAlt(MidiConsoleBinding midiconsolebinding, Component targetComponent)
    {
        mixer = midiconsolebinding;
        component = targetComponent;
    }
}
