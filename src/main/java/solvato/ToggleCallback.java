/*
 * Lights the deck2Ctrl96 LED when the reported state is 1 and turns it off for any other state.
 */
package solvato;

class ToggleCallback implements ValueListener {
   ToggleCallback(DenonSc2000Controller owner) {
      this.owner = owner;
   }

   public void apply(int state) {
      this.owner.setLedState(this.owner.deck2Ctrl96, state == 1);
   }

   final DenonSc2000Controller owner;
}
