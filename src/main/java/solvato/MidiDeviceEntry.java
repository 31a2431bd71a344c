/*
 * Holds a MIDI device, or only a device name when none is bound, for display and lookup. The name
 * constructor resolves a normalized id through the MidiManager singleton. The device constructor
 * lowercases the device's own name instead. A custom name overrides the device's name for display.
 */
package solvato;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiDevice.Info;

public class MidiDeviceEntry implements MidiDeviceSource {
	private MidiDevice device;
	// for normalized device names
	private String normalizedName;
	// device name passed to the constructor
	private String name;
	// custom name; optional
	private String customName = null;

	public MidiDeviceEntry(String normalName) {
		super();
		this.name = normalName;
		normalizedName = MidiManager.getInstance().lookupDeviceId(normalName);
	}

	public String getName4() {
		return name;
	}

	public MidiDeviceEntry(MidiDevice dev) {
		super();
		device=dev;

		if (dev!=null && dev.getDeviceInfo() != null) {
			normalizedName = dev.getDeviceInfo().getName().toLowerCase();
		}
	}

	@Override
	public String toString() {
		if (device==null) {
			return ("no midi");
		}
		Info info = device.getDeviceInfo();
		if (info != null) {
			return (getName3() );
		} else {
			return "Unknown Device";
		}
	}

	public MidiDevice getDevice() {
		return device;
	}
	
	public String getVersion() {
		if (device==null) {
			return null;			
		}
		Info info = device.getDeviceInfo();
		if (info != null) {
			return info.getVersion();
		} else 
			return "?";
	}
	public String getVendor() {
		if (device==null) {
			return null;			
		}
		Info info = device.getDeviceInfo();
		if (info != null) {
			return info.getVendor();
		} else 
			return "?";
	}
	public void setDevice(MidiDevice dev) {
		device=dev;
	}
	public String getDescription() {
		if (device==null) {
			return null;			
		}
		Info info = device.getDeviceInfo();
		if (info != null) {
			return info.getDescription();
		} else 
			return "?";
	}
	public String getSearchKey() {
		// Example: built from a name and not yet bound, the key is the looked-up id. After
		// setDevice with a custom name "Deck A", the key becomes "deck a".
		if (normalizedName != null && device == null) {
			return normalizedName;
		}
		return getName3().toLowerCase();
	}

	public String getNormalizedName() {
		return normalizedName;
	}

	/**
	 * Returns "no midi" while no device is bound, even if a custom name is set, so a custom name
	 * only shows once a device is attached.
	 */
	public String getName3() {
		if (device==null) {
			return "no midi";			
		}
		// custom name has the priority
		if (customName!=null) return customName;

		Info info = device.getDeviceInfo();
		if (info != null) {
			return info.getName();
		} else 
			return "Unknown Device";
	}

	public void setCustomName(String s) {
		customName=s;
	}
}
