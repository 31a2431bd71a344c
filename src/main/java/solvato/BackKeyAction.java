/*
 * Records whether a deck's back key is held, then, only while that deck's knob mode is 0, passes
 * the same message on to the tree/table switch action from the action map.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class BackKeyAction extends AbstractMidiAction {
  final DenonMixerController owner;

  BackKeyAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    // A second data byte above centerValue counts as pressed; a value equal to or below it counts
    // as released.
    if (event.getData2() > owner.centerValue) {
      owner.midiPreferences3.setBackKeyPressed(deckNumber, true);
    } else {
      owner.midiPreferences3.setBackKeyPressed(deckNumber, false);
    }
    int knobMode = owner.midiPreferences3.getKnobMode(deckNumber);
    if (knobMode == 0) {
      AbstractMidiAction action = (AbstractMidiAction) owner.getActionMap().get(
          MidiAction.ACTION_FA_SWITCH_TREE_TABLE_MODE);
      action.perform(event, deckNumber);
    }
  }
}
