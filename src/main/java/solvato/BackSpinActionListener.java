/*
 * Turns a button action into a spin of the deck given by playerId, through the shared effects
 * controller.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackSpinActionListener implements ActionListener {
  final PlayerEffectsPanel panel;
  final EffectButtonsPanel owner;
  final int playerId;
  BackSpinActionListener(PlayerEffectsPanel panel, EffectButtonsPanel owner, int playerId) {
    this.panel = panel;
    this.owner = owner;
    this.playerId = playerId;
  }
  public void actionPerformed(ActionEvent e) {
    // False picks the backward direction, so BackSpinThread moves the position back on each step.
    EffectsController.getInstance().startSpin(playerId, false);
  }
}
