/*
 * Stores pitch slider mode 0 when the pitch button is selected; the deselect event fired when
 * volume is chosen fails the check.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PitchModeListener implements ItemListener {
  final ModeSelectorPanel owner;

  PitchModeListener(ModeSelectorPanel owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (owner.pitchButton3.isSelected()) {
      owner.midiPreferences.setPitchSliderMode(0);
    }
  }
}
