package solvato;

import java.awt.Component;

/**
 * Queued task for the UI thread; component must be a PlayListTable, or run throws
 * ClassCastException.
 */
class ComponentStateTask
    implements Runnable
{

    public void run()
    {
        // true moves the selected rows up one row, false moves them down one row.
        if (enable)
            ((PlayListTable)component).moveSelectedRowsUp();
        else
            ((PlayListTable)component).moveSelectedRowsDown();
    }

    final boolean enable;
    final Component component;
    final MidiConsoleBinding mixer;

    ComponentStateTask(MidiConsoleBinding midiconsolebinding, boolean flag, Component targetComponent)
    {
        mixer = midiconsolebinding;
        enable = flag;
        component = targetComponent;
    }
}
