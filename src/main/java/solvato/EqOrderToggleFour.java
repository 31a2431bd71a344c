/*
 * Drives eqHighKeyLeft when isUseSolvaToEQOrder is on and eqLowKeyLeft when it is off; the key
 * switches on only for value 1.
 */
package solvato;

import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

class EqOrderToggleFour implements ValueListener{
   final Bcd2000Controller o;

   EqOrderToggleFour(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()){
      o.setKeyState(o.eqHighKeyLeft,value==1);
      } else{
      o.setKeyState(o.eqLowKeyLeft,value==1);
      }
   }
}
