package solvato;

import javax.swing.ImageIcon;

/**
 * Specifies the look of close buttons within tabs.
 */
interface CloseButtonIcons {

    /**
     * Returns the width of the close button icons.
     */
    int getWidth();

    /**
     * Returns the height of the close button icons.
     */
    int getHeight();

    /**
     * Returns the close button icon for the given tab selection, mouse-over and pressed state.
     */
    public ImageIcon getIcon(boolean selected, boolean over, boolean pressed);
}
