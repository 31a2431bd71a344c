/*
 * A progress setter whose setValue discards every value, so progress calls made to it have no
 * effect.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

class NoOpProgressSetter extends NativeSwingSetter {

   final MusicCheckerFrame owner;
   
   NoOpProgressSetter(MusicCheckerFrame frame) {
      this.owner = frame;
   }
   
   public void setValue(int p) {}
   
}
