/*
 * Calls the owner's applyCueSave with cue number 5 for the deck that triggered it, whatever the
 * message holds.
 */
package solvato;

class PadMode5Action extends AbstractMidiAction{

    final DenonHC4500Controller owner;
    PadMode5Action(DenonHC4500Controller denon4500)
    {
        owner = denon4500;
    }


    @Override
    public void trigger(MidiMessage2 midimessage2, int deck)
    {
        owner.applyCueSave(deck, 5);
    }


}
