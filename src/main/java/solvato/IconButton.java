/*
 * Makes an icon-only button: the constructor loads the default icon from the class path and turns
 * off border, content fill, focus painting and focusability.
 */
package solvato;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A small button showing only an icon (by default the cancel icon of the progress dialogs), with
 * no border, background or focus mark.
 */
public class IconButton extends ActionButton {

	private static final String DEFAULT_ICON = "/res/pics/reset_search_icon2c.png";

	public IconButton() {
		super();
		URL url = IconButton.class.getResource(DEFAULT_ICON);
		// A missing resource leaves the button without an icon.
		if (url != null) {
			setIcon(new ImageIcon(url));
		}
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setFocusable(false);
		setOpaque(false);
	}
}
