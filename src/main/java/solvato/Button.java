/*
 * JButton with an optional constructor for hex colours, which leaves a colour unchanged when it
 * cannot be parsed.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;

/**
 * A plain push button; the two-string form takes the foreground and background colours as hex
 * strings (e.g. "ffffff").
 */
public class Button extends JButton {

	public Button() {
		super();
	}

	public Button(String text) {
		super(text);
	}

	public Button(String foreground, String background) {
		super();
		Color fg = parseColor(foreground);
		Color bg = parseColor(background);
		if (fg != null) {
			setForeground(fg);
		}
		if (bg != null) {
			setBackground(bg);
		}
	}

	private static Color parseColor(String hex) {
		if (hex == null) {
			return null;
		}
		// A leading # is dropped, so "#ff0000" and "ff0000" both parse to 0xff0000 (red); null or
		// non-hex text gives null, and that colour is not set.
		String s = hex.startsWith("#") ? hex.substring(1) : hex;
		try {
			return new Color(Integer.parseInt(s, 16));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
