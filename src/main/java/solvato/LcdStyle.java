/*
 * Holds the position, colour and font of one piece of LCD text; position starts at the origin, and
 * colour and font stay null until set.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

public class LcdStyle {
    public int xPosition;
    public int yPosition;
    public Color color;
    public Font font;
    final LcdScreenPanel owner;

    public LcdStyle(LcdScreenPanel owner) {
        super();
        this.owner=owner;
        this.xPosition = 0;
        this.yPosition = 0;
    }
}
