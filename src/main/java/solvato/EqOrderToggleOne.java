/*
 * Drives loopKeyLeft when isUseSolvaToEQOrder is on and syncKeyLeft when it is off; the key
 * switches on only for value 1.
 */
package solvato;

import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

class EqOrderToggleOne implements ValueListener{
   final Bcd2000Controller o;

   EqOrderToggleOne(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()){
      o.setKeyState(o.loopKeyLeft,value==1);
      } else{
      o.setKeyState(o.syncKeyLeft,value==1);
      }
   }
}
