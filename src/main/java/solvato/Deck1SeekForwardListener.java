/*
 * Adapts deck 1's forward seek to the ActionListener interface and reaches the player through the
 * MidiConsoleBinding given at construction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck1SeekForwardListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        // Triggers deck 1's seek forward button on every action event, whatever the event carries.
        mixer.getSoundPlayer(1).getSeekForwardButton().seekForward();
    }

    /**
     * The player is looked up on each event, not cached.
     */
    final MidiConsoleBinding mixer;

    Deck1SeekForwardListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
