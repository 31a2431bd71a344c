/*
 * Turns the refreshEnabledTwo button light on when apply receives 1, and off for any other value.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class EnableFlagListener implements DeckButtonListener {
  final DenonMixerController owner;

  EnableFlagListener(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void apply(int i) {
    owner.setButtonLight(owner.refreshEnabledTwo, i == 1);
  }
}
