package solvato;

import java.awt.Component;

/**
 * Moves a FileArchiveTree selection one step back; any other component type fails the cast in run.
 */
class EnableWidgetTaskAlt
    implements Runnable
{

    public void run()
    {
        ((FileArchiveTree)component).moveSelectionUp(true);
    }

    final MidiConsoleBinding mixer;
    final Component component;

    EnableWidgetTaskAlt(MidiConsoleBinding midiconsolebinding, Component targetComponent)
    {
        mixer = midiconsolebinding;
        component = targetComponent;
    }
}
