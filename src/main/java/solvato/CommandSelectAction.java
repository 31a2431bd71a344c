/*
 * Selects the left or right settings mute button in the center panel when the event is a note-on
 * command, and deselects it for any other command.
 */
package solvato;

class CommandSelectAction extends ActionHandler {
   final MixerController o;

   CommandSelectAction(MixerController owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent evt, int deck){
      MuteToggleButton btn = null;
      // Deck 1 picks the left button and deck 2 the right; any other deck leaves btn null.
      if (deck==1) {
         btn = MixerPanel2.getInstance().getCenterPanel().getLeftSettings();
      }else if (deck==2){
         btn = MixerPanel2.getInstance().getCenterPanel().getRightSettings();
      }
      boolean b = evt.getMessage().getCommand() == MidiMapStore.NOTE_ON_STATUS;
      btn.setSelected (b);
  }
}
