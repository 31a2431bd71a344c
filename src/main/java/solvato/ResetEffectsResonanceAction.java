/*
 * With the reset-effects preference on, resets the resonance knob's cursor, on the left panel for
 * deck 1 and the right panel otherwise. With it off, the message is passed to the resonance on/off
 * action from the owner's action map, which must be registered there.
 */
package solvato;

import com.solvato.midi.denon.sc2000.MidiPreferences_Denon_DNSC2000;

class ResetEffectsResonanceAction extends AbstractMidiAction {
   ResetEffectsResonanceAction(DenonSc2000Controller owner) {
      this.owner = owner;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      if(MidiPreferences_Denon_DNSC2000.getInstance().isUseResetEffectsFunction()) {
         message.getData2();
         Object previous = null;
         Object slider;
         if(deck == 1) {
            slider = MixerPanel2.getInstance().getLeftPanel().getResonanceKnob();
         } else {
            slider = MixerPanel2.getInstance().getRightPanel().getResonanceKnob();
         }

         ((AbstractMixerSlider)slider).resetCursor();
      } else {
         ((AbstractMidiAction)this.owner.getActionMap().get(ActionName.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF)).handle(message, deck);
      }

   }

   final DenonSc2000Controller owner;
}
