/*
 * Clicks the pitch switch button of the triggering deck's channel with doClick(0) on every
 * message, whatever its data.
 */
package solvato;

class PadClickAction extends AbstractMidiAction
{
   final DenonHC4500Controller owner;
    PadClickAction(DenonHC4500Controller denon4500)
    {
        owner = denon4500;
    }


   @Override
   public void trigger(MidiMessage2 midimessage2, int deck)
    {
        owner.getChannel(deck).getPitchSwitchButton().doClick(0);
    }
}
