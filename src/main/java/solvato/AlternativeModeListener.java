/*
 * Stores effects mode 1 in the MIDI preferences when the alternative button is selected; its
 * deselection event fails the check and does nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AlternativeModeListener implements ItemListener {
  final ModeSelectorPanel owner;

  AlternativeModeListener(ModeSelectorPanel owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (owner.alternativeButton.isSelected()) {
      owner.midiPreferences.setEffectsMode(1);
    }
  }
}
