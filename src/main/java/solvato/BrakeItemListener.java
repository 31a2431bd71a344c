/*
 * Maps any change of the brake toggle to a one-beat timed effect on the player's deck. startEffect
 * arms it only while the button is selected, so deselecting just stops it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BrakeItemListener implements ItemListener {
  final PlayerEffectsPanel panel;
  final EffectButtonsPanel owner;
  final int playerId;
  BrakeItemListener(PlayerEffectsPanel panel, EffectButtonsPanel owner, int playerId) {
    this.panel = panel;
    this.owner = owner;
    this.playerId = playerId;
  }
  public void itemStateChanged(ItemEvent e) {
    EffectsController.getInstance().startEffect(playerId, panel.brakeButton, true, 1);
  }
}
