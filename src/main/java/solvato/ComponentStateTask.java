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
        // true moves the selection to the top, false crops the table to the selection.
        if (enable)
            ((PlayListTable)component).moveToTop();
        else
            ((PlayListTable)component).cropSelection();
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
