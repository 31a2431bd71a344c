package solvato;

import javax.swing.SwingUtilities;

/**
 * MidiPanel, das sich nach der Konstruktion im Event-Thread transparent schaltet.
 */
public class TransparentMidiPanel extends MidiPanel
{
    public TransparentMidiPanel()
    {
        // Deferred so that setOpaque(false) runs on the event thread after the whole constructor
        // chain has finished.
        SwingUtilities.invokeLater(new OpaqueSetter(this));
    }
}
