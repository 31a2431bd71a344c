package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Helfer um <tt>MidiPanel</tt>s nutzen zu können (MIDI-Jog-Mode). */
class SearchJogListener implements ItemListener
{
    /**
     * Erzeugt das callback-Objekt für einen bestimmten <tt>MidiPanel</tt>.
     *
     * @param theOwner
     */
    SearchJogListener(MidiPanel theOwner)
    {
        owner = theOwner;
    }

	public void itemStateChanged(ItemEvent theEvent)
	{
		// Acts only on selection, not on deselection. MidiControllerBase.setJogMode takes mode then
		// deck, the preferences' setJogMode takes deck then mode. Mode 1 is search.
		if (owner.searchButton.isSelected())
			{
				MidiControllerBase.setJogMode(1, 1);
				MidiControllerBase.setJogMode(1, 2);
				MidiPreferences.getInstance().setJogMode(1, 1);
				MidiPreferences.getInstance().setJogMode(2, 1);
			}		
	}
	
	final MidiPanel owner;
}
