/*
 * Stores pitch slider mode 1 in the MIDI preferences when the volume button is selected; the
 * deselect event from its ButtonGroup fails the check.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

@SuppressWarnings("synthetic-access")
class VolumeModeListener implements ItemListener {
  final ModeSelectorPanel owner;

  VolumeModeListener(ModeSelectorPanel owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (owner.volumeButton.isSelected()) {
      owner.midiPreferences.setPitchSliderMode(1);
    }
  }
}
