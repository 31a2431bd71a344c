/*
 * Turns an encoder value into a one-row move in the focused component. A value below midiCenter
 * selects the next row; any other value selects the previous row.
 */
package solvato;

class SelectRowNavigationAction extends AbstractMidiAction {
   SelectRowNavigationAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      if(message.getData2() < this.deckPanel.midiCenter) {
         // data2 is overwritten with midiFullRange before the hand-off, so the row action gets a
         // full-value press whatever the encoder sent.
         message.setData2(this.deckPanel.midiFullRange);
         ((AbstractMidiAction)this.deckPanel.actionMap.get(ActionName.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).handle(message, deck);
      } else {
         message.setData2(this.deckPanel.midiFullRange);
         ((AbstractMidiAction)this.deckPanel.actionMap.get(ActionName.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).handle(message, deck);
      }

   }

   final MidiSamplerController deckPanel;
}
