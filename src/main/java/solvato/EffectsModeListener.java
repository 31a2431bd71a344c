/*
 * Stores effects mode 0 in the MIDI preferences when the effects button is selected; its
 * deselection event fails the check and does nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EffectsModeListener implements ItemListener {
  final ModeSelectorPanel owner;

  EffectsModeListener(ModeSelectorPanel owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (owner.effectsButton.isSelected()) {
      owner.midiPreferences.setEffectsMode(0);
    }
  }
}
