/*
 * Applies one relative-encoder tick to a mixer slider when run. It steps by 5 and clamps to the
 * range 0 to getMaximum.
 */
package solvato;

class NudgeLevelRunnable3 implements Runnable {
   NudgeLevelRunnable3(NudgeLevelAction4 parent, MidiMessage2 event, AbstractMixerSlider control) {
      this.parent = parent;
      this.event = event;
      this.control = control;
   }

   public void run() {
      byte step = 5;
      int value = this.event.getData2();
      int maximum = this.control.getMaximum();
      // relative encoder: below 64 steps up, above 64 steps down
      if(value < 64) {
         // With maximum 127 and a slider at 122, 122 >= 122, so the result is 127.
         if(this.control.getValue() >= maximum - step) {
            value = maximum;
         } else {
            value = this.control.getValue() + step;
         }
      } else if(value > 64) {
         if(this.control.getValue() <= step) {
            value = 0;
         } else {
            value = this.control.getValue() - step;
         }
      }

      // A value of exactly 64 falls through both branches, so 64 itself is written.
      this.control.setValue(value);
   }

   final AbstractMixerSlider control;
   final MidiMessage2 event;
   final NudgeLevelAction4 parent;
}
