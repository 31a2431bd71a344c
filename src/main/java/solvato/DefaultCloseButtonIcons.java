package solvato;

import javax.swing.ImageIcon;

/**
 * Default tab close button icons.
 */
class DefaultCloseButtonIcons implements CloseButtonIcons {

    /**
     * Loaded once per instance from the classpath when the renderer is created.
     */
    private ImageIcon closeIcon = loadIcon("close.png");
    private ImageIcon unselectedIcon = loadIcon("close_unselected.png");
    private ImageIcon overIcon = loadIcon("close_over.png");
    private ImageIcon pressedIcon = loadIcon("close_pressed.png");

    @Override
    public int getWidth() {
        // Size comes from closeIcon only; the other state icons are hit-tested at this size.
        return closeIcon.getIconWidth();
    }

    @Override
    public int getHeight() {
        return closeIcon.getIconHeight();
    }

    // Return an icon appropriate to the state. Precedence from high to low is: pressed, over,
    // selected, unselected.
    @Override
    public ImageIcon getIcon(boolean selected, boolean over, boolean pressed) {
	ImageIcon icon;
	// Pressed needs the pointer over the button as well, so dragging off it falls back to the
	// plain icon.
	if (over && pressed) {
	    icon = pressedIcon;
	} else if (over) {
	    icon = overIcon;
	} else if (selected) {
	    icon = closeIcon;
	} else {
	    icon = unselectedIcon;
	}
	return icon;
    }

    private static ImageIcon loadIcon(String name) {
        return new ImageIcon(TabBar.class.getResource("/com/explodingpixels/widgets/images/" + name));
    }
}
