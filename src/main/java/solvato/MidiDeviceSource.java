/*
 * Common view of a MIDI device holder: display name, description, version and swappable device.
 */
package solvato;

import javax.sound.midi.MidiDevice;

public interface MidiDeviceSource {

	public String getName3(); 
	public String getDescription();
	public String getVersion();
	public MidiDevice getDevice();
	public void setDevice(MidiDevice dev);
}
