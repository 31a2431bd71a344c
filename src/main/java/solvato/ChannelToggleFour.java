/*
 * Switches key slipKeyRight on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleFour implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleFour(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){
      o.setKeyState(o.slipKeyRight,value==1);
   }
}
