/*
 * Nudges the control held in deckOne or deckTwo: a second data byte above centerValue adjusts it
 * by -10, otherwise by +10. Deck numbers other than 1 and 2 do nothing.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class NudgeCueAction extends AbstractMidiAction {
  final DenonMixerController owner;

  NudgeCueAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    if (deckNumber == 1) {
      if (event.getData2() > owner.centerValue) {
        owner.deckOne.adjust(-10);
      } else {
        owner.deckOne.adjust(10);
      }
    } else if (deckNumber == 2) {
      if (event.getData2() > owner.centerValue) {
        owner.deckTwo.adjust(-10);

      } else {
        owner.deckTwo.adjust(10);
      }
    }
  }
}
