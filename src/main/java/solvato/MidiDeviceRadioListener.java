/*
 * Change listener tying one radio button to its MIDI device: whenever the button reports a change
 * while selected, the panel's selectedDevice becomes that device. Deselection leaves
 * selectedDevice as it was.
 */
package solvato;

import javax.sound.midi.MidiDevice;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MidiDeviceRadioListener implements ChangeListener {

  final JRadioButton button;
  final MidiDevice device;
  final MidiDevicePanel panel;

  MidiDeviceRadioListener(MidiDevicePanel deviceState,
      JRadioButton radioButton, MidiDevice midiDevice) {
    panel = deviceState;
    button = radioButton;
    device = midiDevice;
  }

  public void stateChanged(ChangeEvent changeevent) {
    if (button.isSelected()) {
      panel.selectedDevice = device;
    }
  }

}
