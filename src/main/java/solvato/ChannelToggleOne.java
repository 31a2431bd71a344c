/*
 * Switches key volumeKeyLeft on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleOne implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleOne(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setKeyState(o.volumeKeyLeft, value == 1);
   }
}
