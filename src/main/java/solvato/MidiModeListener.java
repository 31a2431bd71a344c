/*
 * Listens to the item events of a MidiPanel's mode combo. When an entry becomes the selected one,
 * it applies that entry's numeric mode to the controller layer and stores the mode in the MIDI
 * preferences.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Schaltet den MIDI-Modus um, wenn in der Auswahlbox ein Eintrag gewählt wird. */
class MidiModeListener implements ItemListener
{
    /**
     * Erzeugt das Objekt.
     *
     * @param theOwner
     */
    MidiModeListener(MidiPanel theOwner)
    {
        owner = theOwner;
    }

	public void itemStateChanged(ItemEvent theEvent)
	{
		NamedEntry item = (NamedEntry)theEvent.getItem();
		// A combo change raises one event for the deselected entry and one for the newly selected
		// entry. Comparing against the current selection lets only the new entry act.
		if (owner.modeCombo.getSelectedItem().equals(item))
		{
			// Mode 0 goes through MidiControllerBase.setMidiMode2, while modes 1 and 2 go through
			// HerculesConsoleReceiver2.setConsoleMode. Any other value is neither applied nor
			// stored.
			if (item.value == 0)
			{
				MidiControllerBase.setMidiMode2(0);
				MidiPreferences.getInstance().setConsoleMidiMode(0);
			}

            else if (item.value == 1)
            {
                HerculesConsoleReceiver2.setConsoleMode(1);
                MidiPreferences.getInstance().setConsoleMidiMode(1);
            }

            else if (item.value == 2)
			{
				HerculesConsoleReceiver2.setConsoleMode(2);
				MidiPreferences.getInstance().setConsoleMidiMode(2);				
			}
		}
	}
	
	final MidiPanel owner;
}
