/*
 * Flips the deck's cue save mode preference in SystemPreferences by reading it and writing the
 * inverse, but only when data2 reaches the owning controller's midiMax; smaller values change
 * nothing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class CueSaveModeToggleAction extends AbstractMidiAction
{

    final DenonHC4500Controller owner;
    CueSaveModeToggleAction(DenonHC4500Controller denon4500)
    {
        owner = denon4500;
    }


    @Override
    public void trigger(MidiMessage2 midimessage2, int deck)
    {
        if(midimessage2.getData2() >= owner.midiMax)
        {
            SystemPreferences systempreferences = SystemPreferences.getInstance();
            boolean flag = systempreferences.sp_isCueSaveModeEnabled(deck);
            systempreferences.sp_setCueSaveModeEnabled(deck, !flag);
        }
    }
  
}
