/*
 * Sets scratchMode from each event: data2 below midiFullRange turns it on, and midiFullRange or
 * more turns it off.
 */
package solvato;

class ScratchModeAction extends ActionHandler {
   final MidiConsoleBinding controller;

   ScratchModeAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      this.controller.scratchMode = event.getData2() < this.controller.midiFullRange;
   }
}
