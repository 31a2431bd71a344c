/*
 * Holds a drive name and a device name, and joins them into one display string.
 */
package solvato;

/**
 * A CD drive of the system as the audio engine lists it: the drive name (e.g. "D:" or the mount
 * point) and the device's name.
 */
public class CdDrive {

	private String driveName;
	private String deviceName;

	public CdDrive(String driveName, String deviceName) {
		this.driveName = driveName;
		this.deviceName = deviceName;
	}

	public String getDriveName() {
		return driveName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	@Override
	public String toString() {
		// A null or empty device name shows the drive alone; "D:" with "DVD-RW" shows "D: DVD-RW".
		if (deviceName == null || deviceName.length() == 0) {
			return driveName;
		}
		return driveName + " " + deviceName;
	}
}
