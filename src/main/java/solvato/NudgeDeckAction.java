/*
 * Nudges the HC4500 controller's deckOne or deckTwo control: a second data byte above centerValue
 * gives adjust(-10), and a value equal to or below it gives adjust(10).
 */
package solvato;

@SuppressWarnings("synthetic-access")
class NudgeDeckAction extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  NudgeDeckAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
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
