/*
 * Sets the stored deck's pitch slider from the event's data2 with the constant 63 as second
 * argument.
 */
package solvato;

class DeferredTrackSelectTask implements Runnable {
   final int row;
   final MidiEvent event;
   final DeferredTrackSelectAction owner;

   DeferredTrackSelectTask( DeferredTrackSelectAction owner, int row, MidiEvent event ) {
      this.owner = owner;
      this.row = row;
      this.event = event;
   }

   @Override
   public void run() {
      // data2 is read when the task runs, not when it was queued.
      this.owner.controller.getDeck( this.row ).getPitchSlider().setPitchFromMidi( this.event.getData2(), 63 );
   }
}
