/*
 * Panel of radio buttons, one per MIDI input device from MidiManager, all in one ButtonGroup so at
 * most one is selected. Each button's MidiDeviceRadioListener stores its device in selectedDevice
 * when it is selected, and applySelection then asks midiManager to open that device as the input
 * port.
 */
package solvato;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.sound.midi.MidiDevice;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MidiDevicePanel extends JPanel {

  private GridLayout layout;
  private ButtonGroup buttonGroup;
  MidiDevice selectedDevice;
  private MidiManager midiManager;

  public MidiDevicePanel(MidiManager midiManager) {
    this.midiManager = midiManager;
    // Five rows and zero columns means columns are added as needed, so seven devices give two
    // columns.
    layout = new GridLayout(5, 0);
    setLayout(layout);

    createButtons();
  }

  private void createButtons() {
    ArrayList<MidiDevice> devices = MidiManager.getInputDevices();

    buttonGroup = new ButtonGroup();
    for (MidiDevice device : devices) {
      JRadioButton button = createRadioButton(device);
      buttonGroup.add(button);
      add(button);
      if (device.equals(selectedDevice)) {
        button.setSelected(true);
      }
    }
  }

  private JRadioButton createRadioButton(MidiDevice device) {
    JRadioButton button = new JRadioButton();
    button
        .addChangeListener(new MidiDeviceRadioListener(this, button, device));
    button.setText(device.getDeviceInfo().getName());
    return button;
  }

  public void applySelection() {
    if (selectedDevice != null) midiManager.openInPort(selectedDevice);
  }

}
