/*
 * Toggles the mid pad's target on the mixer panel of one deck, where deck 1 means left and any
 * other value means right. The static eqFxMode chooses the target: 0 flips the mid kill button and
 * 1 flips the cutoff button. The pad LED is then set to the button's new selected state. A
 * release, or an eqFxMode other than 0 or 1, leaves state and LED unchanged.
 */
package solvato;

class EqMidKillHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   EqMidKillHandler(HerculesConsoleMapper owner)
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
            selected = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
            // Velocity above midiCenter, 64 as the mapper sets it, marks a press; the release that
            // follows is ignored.
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            // The LED follows the button rather than the velocity, so it stays in step even if the
            // button was changed elsewhere.
            owner.sendLedState(owner.eqMidLeft, selected.isSelected());
            }
         } else if( HerculesConsoleMapper.eqFxMode == 1) {
            selected = MixerPanel2.getInstance().getLeftPanel().getCutoffButton();
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            owner.sendLedState(owner.eqMidLeft, selected.isSelected());
            }
         }
    } else {
         if (HerculesConsoleMapper.eqFxMode == 0) {
            selected = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            owner.sendLedState(owner.eqMidRight, selected.isSelected());
            }
         } else if (HerculesConsoleMapper.eqFxMode == 1) {
            selected = MixerPanel2.getInstance().getRightPanel().getCutoffButton();
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            owner.sendLedState(owner.eqMidRight, selected.isSelected());
            }
         }
     }


	}
}
