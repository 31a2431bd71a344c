/*
 * Switches key volumeKeyRight on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleTwo implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleTwo(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setKeyState(o.volumeKeyRight, value == 1);
   }
}
