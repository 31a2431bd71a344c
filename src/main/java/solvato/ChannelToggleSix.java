/*
 * Switches key jogKeyRight on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleSix implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleSix(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setKeyState(o.jogKeyRight,value==1);
   }
}
