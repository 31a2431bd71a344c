/*
 * Adapts deck 1's backward seek to the ActionListener interface and reaches the player through the
 * MidiConsoleBinding given at construction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck1SeekBackwardListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        // Clicks deck 1's seek backward button on every action event, whatever the event carries.
        mixer.getSoundPlayer(1).getSeekBackwardButton().click();
    }

    /**
     * The player is looked up on each event, not cached.
     */
    final MidiConsoleBinding mixer;

    Deck1SeekBackwardListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
