/*
 * Adapts deck 2's backward seek to the ActionListener interface and reaches the player through the
 * MidiConsoleBinding given at construction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck2SeekBackwardListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        // Clicks deck 2's seek backward button on every action event, whatever the event carries.
        mixer.getSoundPlayer(2).getSeekBackwardButton().click();
    }

    /**
     * The player is looked up on each event, not cached.
     */
    final MidiConsoleBinding mixer;

    Deck2SeekBackwardListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
