/*
 * Turns the static refreshEnabledShared button light on when apply receives 1, and off for any
 * other value.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SharedRefreshToggleListener implements DeckButtonListener {
  final DenonMixerController owner;

  SharedRefreshToggleListener(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void apply(int i) {
    owner.setButtonLight(DenonMixerController.refreshEnabledShared, i == 1);
  }
}
