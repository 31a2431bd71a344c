/*
 * Lights effect2Led only when value is 1 and effectModes entry 2 holds 2.
 */
package solvato;

class CueToggleFour implements ValueListener{
   final MixerController o;

   CueToggleFour(MixerController owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setLedState(o.effect2Led, value==1 && ((Integer)o.effectModes.get(2)).intValue() == 2);
   }
}
