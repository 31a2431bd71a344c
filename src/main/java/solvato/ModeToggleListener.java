/*
 * Mirrors a mode value on the player1Note42 LED: lit when the mode is 1, dark for every other
 * value.
 */
package solvato;

class ModeToggleListener implements ValueListener {
   final RadiusMidiController controller;

   ModeToggleListener( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void apply( int mode ) {
      this.controller.setLed( RadiusMidiController.player1Note42, mode == 1 );
   }
}
