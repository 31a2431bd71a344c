/*
 * Icon that paints nothing but reports the width and height given at construction, so it reserves
 * a blank area of fixed size wherever an icon is laid out, for example a 16 by 16 gap beside a
 * label's text.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class FixedSizeIcon implements Icon {

    private int width;
    private int height;
    
    public FixedSizeIcon(int width, int height) {
        this.width = width;
        this.height = height;
    }
    
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // do nothing
    }

    public int getIconWidth() {       
        return width;
    }

    public int getIconHeight() {
        return height;
    }

}
