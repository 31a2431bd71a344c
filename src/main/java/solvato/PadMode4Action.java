/*
 * Hands the triggering deck and cue number 4 to the owner's applyCueSave; the message data is not
 * read.
 */
package solvato;

class PadMode4Action extends AbstractMidiAction{

    final DenonHC4500Controller owner;
    PadMode4Action(DenonHC4500Controller denon4500)
    {
        owner = denon4500;
    }


    @Override
    public void trigger(MidiMessage2 midimessage2, int deck)
    {
        owner.applyCueSave(deck, 4);
    }
}
