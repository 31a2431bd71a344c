package solvato;

/**
 * The cutoff knob of a DP2 deck in fine steps: the knob-J action (knob J is the cutoff knob of a
 * mixer panel) under the name the controller binds.
 */
class KnobFineStepCutoffAction extends KnobFineStepJAction {

   KnobFineStepCutoffAction( DP2MixerController controller ) {
      super( controller );
   }
}
