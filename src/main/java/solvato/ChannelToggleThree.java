/*
 * Switches key slipKeyLeft on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleThree implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleThree(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setKeyState(o.slipKeyLeft,value==1);

   }
}
