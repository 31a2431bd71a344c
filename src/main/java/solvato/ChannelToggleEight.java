/*
 * Switches key eqMidKeyLeft on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleEight implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleEight(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setKeyState(o.eqMidKeyLeft,value==1);
   }
}
