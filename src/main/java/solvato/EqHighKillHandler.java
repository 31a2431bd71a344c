/*
 * Toggles the high pad's target on the mixer panel of one deck, where deck 1 means left and any
 * other value means right. The static eqFxMode picks the target: 0 flips the high kill button and
 * 1 flips the flanger button. After the flip, the pad's LED is set to the button's new selected
 * state. A release, or an eqFxMode other than 0 or 1, changes nothing.
 */
package solvato;

class EqHighKillHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   EqHighKillHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

   @Override
   public void perform(MidiEvent event, int deck)
   {
   // get activation speed (velocity) of midi event
    int velo = event.getData2();
    ParameterControl selected = null;
    // select left-hand or right-hand controls
    if (deck == 1) {
         // switch eq or fx button
         if (HerculesConsoleMapper.eqFxMode == 0) {
            selected = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();
            // Only a press acts: the mapper sets midiCenter to 64, so a release at 0 skips the
            // flip and one press toggles once.
            if (velo > owner.midiCenter) {
               selected.setSelected(!selected.isSelected());
               // The same LED shows both modes, so the mapper's preferenceChange resends all pad
               // LEDs when the mode flips.
               owner.sendLedState(owner.eqHighLeft, selected.isSelected() );
            }
         } else if( HerculesConsoleMapper.eqFxMode == 1) {
            selected = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
            if (velo > owner.midiCenter) {
               selected.setSelected(!selected.isSelected());
               owner.sendLedState(owner.eqHighLeft, selected.isSelected() );
            }
         }
    } else {
         if (HerculesConsoleMapper.eqFxMode == 0) {
            selected = MixerPanel2.getInstance().getRightPanel().getHighKillButton();
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            owner.sendLedState(owner.eqHighRight, selected.isSelected());
            }
         } else if (HerculesConsoleMapper.eqFxMode == 1) {
            selected = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            owner.sendLedState(owner.eqHighRight, selected.isSelected());
            }
         }
     }


	}
}
