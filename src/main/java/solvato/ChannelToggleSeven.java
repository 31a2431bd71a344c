/*
 * Switches key cueKeyRight on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleSeven implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleSeven(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setKeyState(o.cueKeyRight,value == 1);
   }
}
