package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Helfer um <tt>MidiPanel</tt>s nutzen zu können (MIDI-Jog-Mode). */
class PitchJogListener implements ItemListener
{
    /**
     * Callback-Objekt für einen bestimmten <tt>MidiPanel</tt>.
     *
     * @param theOwner
     */
    PitchJogListener(MidiPanel theOwner)
    {
        owner = theOwner;
    }

	public void itemStateChanged(ItemEvent theEvent)
	{
		// Acts only on selection, not on deselection. MidiControllerBase.setJogMode takes mode then
		// deck, the preferences' setJogMode takes deck then mode. Mode 0 is pitch.
		if (owner.pitchButton.isSelected())
			{
				MidiControllerBase.setJogMode(0, 1);
				MidiControllerBase.setJogMode(0, 2);
				MidiPreferences.getInstance().setJogMode(1, 0);
				MidiPreferences.getInstance().setJogMode(2, 0);
			}		
	}
	
	final MidiPanel owner;
}
