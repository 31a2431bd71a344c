/*
 * An ImageIcon tied to a MIDI device. It reports the device's name, vendor, description and
 * version, with placeholder text when the device or its info is absent. Normal and hover images
 * come from URLs set beforehand. Each apply call replaces the image this icon draws. The title is
 * only stored.
 */
package solvato;

import java.net.URL;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiDevice.Info;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class MidiDeviceIcon extends ImageIcon implements MidiDeviceSource {
	private MidiDevice device;
	private String title;
	private URL iconUrl;
	private URL hoverUrl;
	
	/**
	 * Starts with no image; nothing is drawn until applyIcon runs with an icon URL set.
	 */
	public MidiDeviceIcon(String title) {
		this.title = title;
	}
	public MidiDevice getDevice() {
		return device;
	}
	public void setDevice(MidiDevice dev) {
		device=dev;
	}
	
	public void setIconUrl(URL iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public void setHoverUrl(URL hoverUrl) {
		this.hoverUrl = hoverUrl;
	}
	
	@Override
	public String toString() {
		if (device==null) {
			return ("no midi");			
		}
		Info info = device.getDeviceInfo();
		if (info != null) {
			// Produces text like "Vendor Name - Description(1.0)", with no space before the
			// parenthesis.
			return (getVendor() + " " + getName3() + " - " + getDescription() +"(" + getVersion() + ")");
		} else {
			return "Unknown Device";
		}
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
	@Override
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
	public String getName3() {
		if (device==null) {
			return "no midi";			
		}
		Info info = device.getDeviceInfo();
		if (info != null) {
			return info.getName();
		} else 
			return "Unknown Device";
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
	
	public void applyIcon() {
		if (iconUrl != null) {
			Icon icon = new ImageIcon(iconUrl);
			// Loads the image from the URL on every call. A null URL leaves the current image in
			// place, and the same holds for the hover variant.
			setImage(((ImageIcon)icon).getImage());
		}
	}

	public void applyHoverIcon() {
		if (hoverUrl != null) {
			Icon icon = new ImageIcon(hoverUrl);
			setImage(((ImageIcon)icon).getImage());
		}
	}

}
