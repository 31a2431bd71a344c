/*
 * Writes the MIDI device choice from a MidiOptionsPanel into its MidiPreferences. It then
 * refreshes the MIDI controller, applies the current settings panel and shows a fresh one for the
 * device. It reads and changes Swing components of the panel, which is why applySelection runs it
 * on the event thread.
 */
package solvato;

class MidiApplyTask implements Runnable
{
     final MidiOptionsPanel panel;
        MidiApplyTask(MidiOptionsPanel panel)
        {
            this.panel = panel;
        }
        
        @Override
        public void run() {
            
            
            
            if (panel.deviceComboBox != null) {
                // The index is stored so that unload can reselect the same entry later.
                panel.midiPreferences.midi_setMidiDeviceIndex(panel.deviceComboBox.getSelectedIndex());
            }
            
            MidiDevice2 selectedDevice = (MidiDevice2) panel.deviceComboBox.getSelectedItem();
            
            // With no device selected, the input device, the mapping and the product ID are all
            // cleared. The controller is not refreshed in that case.
            if(selectedDevice == null)
            {
                panel.midiPreferences.setMidiInputDevice(null);
                panel.midiPreferences.setMidiMapping(null);
                panel.midiPreferences.setMidiProductID(null);
                return;
            }
            else if (selectedDevice == MidiDevice2.MANUAL) {

                // Manual choice: the mapping and product ID come from the mapping combo box, and
                // the input port comes from the separate device combo box. Both indexes are saved
                // so that unload can restore them.
                MidiDevice2 midiDevice = (MidiDevice2) panel.manualMappingComboBox.getSelectedItem();
                panel.midiPreferences.setMidiMapping(midiDevice.getDeviceClass());
                panel.midiPreferences.setMidiProductID(midiDevice.getVidPid());

                MidiDeviceEntry selectedItem = (MidiDeviceEntry) panel.manualDeviceComboBox.getSelectedItem();
                // An empty port list leaves no selection, so the input device is stored as null.
                panel.midiPreferences.setMidiInputDevice(selectedItem == null ? null : selectedItem.getDevice());

                panel.midiPreferences.midi_setManualMidiDeviceIndex(panel.manualDeviceComboBox.getSelectedIndex());
                panel.midiPreferences.midi_setManualMidiMappingIndex(panel.manualMappingComboBox.getSelectedIndex());
            } else {
                // Detected device: the mapping, the input device and the product ID all come from
                // the entry itself. The input device is the port that populateMidiDevices attached
                // to the entry's icons.
                panel.midiPreferences.setMidiMapping(selectedDevice.getDeviceClass());
                panel.midiPreferences.setMidiInputDevice(selectedDevice.getIcons().getDevice());
                panel.midiPreferences.setMidiProductID(selectedDevice.getVidPid());
            }
            
            // Runs after all the preferences are written, so the refresh sees the new values.
            MidiManager.getInstance().refreshController();

            if (panel.mappingPanel != null) {
                // The settings panel shown so far applies its own values before showMappingPanel
                // replaces it with a new instance.
                panel.mappingPanel.apply();
            }

            panel.showMappingPanel(selectedDevice);
          
        }
}
