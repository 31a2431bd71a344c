/*
 * Turns the refreshEnabledOne button light on when apply receives 1, and off for any other value.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class EnableToggleListener implements DeckButtonListener {
  final DenonMixerController owner;

  EnableToggleListener(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void apply(int i) {
    owner.setButtonLight(owner.refreshEnabledOne, i == 1);
  }
}
