/*
 * Lights effect1Led only when value is 1 and effectModes entry 1 holds 1.
 */
package solvato;

class CueToggleOne implements ValueListener{
   final MixerController o;

   CueToggleOne(MixerController owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setLedState(o.effect1Led, value==1 && ((Integer)o.effectModes.get(1)).intValue() == 1);
   }
}
