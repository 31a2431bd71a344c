package solvato;

/**
 * The flanger knob of a DP2 deck in fine steps: the knob-L action (knob L is the flanger knob of a
 * mixer panel) under the name the controller binds.
 */
class KnobFineStepFlangerAction extends KnobFineStepLAction {

   KnobFineStepFlangerAction( DP2MixerController controller ) {
      super( controller );
   }
}
