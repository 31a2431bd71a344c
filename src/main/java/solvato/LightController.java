/*
 * An enum with a single constant. Each constant holds the integer stored in the preferences, a
 * description and an icon path on the class path. fromValue maps a stored integer back by a linear
 * search and returns null for unknown values. createView builds a new settings panel on every
 * call.
 */
package solvato;

import javax.swing.ImageIcon;

/**
 * The light control programs the player can drive, with the value stored in the preferences, a
 * description, an icon and the settings view of each.
 */
public enum LightController {
	MADRIX(0, "Light control over HTTP", "/res/pics/light/http_light_control.png");

	private final int value;
	private final String description;
	private final String iconPath;

	private LightController(int value, String description, String iconPath) {
		this.value = value;
		this.description = description;
		this.iconPath = iconPath;
	}

	public int getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}

	/** the icon, or null when the image is missing */
	public ImageIcon getIcon() {
		// Loads the image again on every call. The absolute path is resolved against the class
		// path.
		java.net.URL url = LightController.class.getResource(iconPath);
		return url == null ? null : new ImageIcon(url);
	}

	/** the settings view of this light controller */
	public LoggingPanel createView() {
		switch (this) {
		case MADRIX:
			return new MadrixSettingsPanel();
		default:
			return null;
		}
	}

	public static LightController[] getAll() {
		// Returns an array the caller may change without touching the enum's constants.
		return values().clone();
	}

	/** the controller stored under the value, or null */
	public static LightController fromValue(int value) {
		for (LightController controller : values()) {
			if (controller.value == value) {
				return controller;
			}
		}
		return null;
	}
}
