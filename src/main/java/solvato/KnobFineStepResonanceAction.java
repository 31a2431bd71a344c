package solvato;

/**
 * The resonance knob of a DP2 deck in fine steps: the knob-K action (knob K is the resonance knob of a
 * mixer panel) under the name the controller binds.
 */
class KnobFineStepResonanceAction extends KnobFineStepKAction {

   KnobFineStepResonanceAction( DP2MixerController controller ) {
      super( controller );
   }
}
