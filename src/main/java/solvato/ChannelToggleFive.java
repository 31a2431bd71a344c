/*
 * Switches key jogKeyLeft on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleFive implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleFive(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setKeyState(o.jogKeyLeft,value==1);
   }
}
