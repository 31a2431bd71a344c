/*
 * Toggles the low pad's target on the mixer panel of one deck, where deck 1 means left and any
 * other value means right. The static eqFxMode chooses the target: 0 flips the low kill button and
 * 1 flips the resonance button. The pad LED then copies the button's new selected state. Releases,
 * and eqFxMode values outside 0 and 1, leave everything as it was.
 */
package solvato;

class EqLowKillHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   EqLowKillHandler(HerculesConsoleMapper owner)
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
            selected = MixerPanel2.getInstance().getLeftPanel().getLowKillButton();
            // Velocity must exceed midiCenter, 64 as the mapper sets it, so a note-off at 0 never
            // toggles a second time.
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            // EqModeSwitchListener also drives this left low LED from the resonance button's layer
            // value while in fx mode.
            owner.sendLedState(owner.eqLowLeft, selected.isSelected());
             }
         } else if( HerculesConsoleMapper.eqFxMode == 1) {
            selected = MixerPanel2.getInstance().getLeftPanel().getResonanceButton();
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            owner.sendLedState(owner.eqLowLeft, selected.isSelected());
            }
         }
    } else {
         if (HerculesConsoleMapper.eqFxMode == 0) {
            selected = MixerPanel2.getInstance().getRightPanel().getLowKillButton();
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            owner.sendLedState(owner.eqLowRight, selected.isSelected());
            }
         } else if (HerculesConsoleMapper.eqFxMode == 1) {
            selected = MixerPanel2.getInstance().getRightPanel().getResonanceButton();
            if (velo > owner.midiCenter) {
            selected.setSelected(!selected.isSelected());
            owner.sendLedState(owner.eqLowRight, selected.isSelected());
            }
         }
     }


	}
}
