/*
 * Draws one tab of a JTabbedPane and tells whether a point falls on its close button. paint draws
 * the rounded background, then the close icon, then the title, so the text ends up on top. A
 * CloseButtonAlignment places the button and decides the space kept for it, while a
 * CloseButtonIcons source supplies its size and images. hitsCloseButton queries both in the same
 * way as painting.
 */
package solvato;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class TabRenderer {
    /**
     * Read on every paint and hit test, so setAlignment takes effect from the next repaint.
     */
    private CloseButtonAlignment alignment = CloseButtonAlignment.LEFT;
    /**
     * Its width and height drive the text space, the icon placement and the hit testing alike.
     */
    private CloseButtonIcons closeButtons = new DefaultCloseButtonIcons();

    // Private constants. ////////////////////////////////////////////////////////////////////////
    
    private static final int PADDING = 5;
    private static final int ICON_GAP = 5;
    private static final int TEXT_INSET = 3;

    /**
     * Shared by every instance; paint overwrites iconBounds and textBounds on each call, so they
     * hold only the last tab's layout.
     */
    private static final Rectangle tempBounds = new Rectangle();
    private static final Rectangle textBounds = new Rectangle();
    private static final Rectangle iconBounds = new Rectangle();

    /**
     * Package-visible so the bar background draws its top line in the selected-tab outline color.
     */
    static final Color BORDER_COLOR = new Color(0x666666);

    private static final Color UNSELECTED_BORDER_COLOR = new Color(0x888888);
    private static final Color SELECTED_FILL_COLOR = Color.WHITE;
    private static final Color UNSELECTED_FILL_COLOR = new Color(0xcccccc);
    /**
     * Arc size for both fill and outline; a 6-pixel arc gives 3-pixel corners.
     */
    private static final int CORNER_RADIUS = 6;
    
    public void setAlignment(CloseButtonAlignment alignment) {
	this.alignment = alignment;
    }

    public void paint(Graphics2D g2d,
		      JTabbedPane tabPane,
		      Rectangle bounds,
		      String title,
		      Icon icon,
		      boolean selected,
		      boolean rollover,
		      boolean pressed) {
	paintBackground(g2d, bounds, selected);

	paintCloseButton(g2d, bounds, selected, rollover, pressed);
	
	FontMetrics fontMetrics = g2d.getFontMetrics();

	// Figure out how much space the layout utility has to render the tab title.
	int closeXOffset = closeButtons.getWidth();
	int stringWidth = fontMetrics.stringWidth(title);
	int unalignedX = alignment.getReservedWidth(closeXOffset);
	// With a tab 100 wide, PADDING 5 and, say, 20 reserved, a title over 75 pixels goes into a
	// 75-wide rect at the alignment's title x; shorter titles center across the full tab.
	boolean needToAlignText =
	    ((stringWidth) > (bounds.width - unalignedX - PADDING));
	// Created fresh on each call, unlike the static scratch rectangles.
	Rectangle titleRect = new Rectangle();
	titleRect.x = needToAlignText ?
	    alignment.getTitleX(bounds, closeXOffset) : bounds.x;
	titleRect.y = bounds.y;
	titleRect.width =
	    (needToAlignText ? (bounds.width - unalignedX - PADDING) : bounds.width);
	titleRect.height = bounds.height;

	// Determine how to fit the text.
	iconBounds.x = 0;
	iconBounds.y = 0;
	// Centers text and icon in titleRect with the text 4 pixels after the icon, fills iconBounds
	// and textBounds, and returns the title cut with an ellipsis if it doesn't fit.
	String title2 = SwingUtilities.layoutCompoundLabel(tabPane,
							   fontMetrics,
							   title,
							   icon,
							   SwingUtilities.CENTER,
							   SwingUtilities.CENTER,
							   SwingUtilities.CENTER,
							   SwingUtilities.TRAILING,
							   titleRect,
							   iconBounds, 
							   textBounds, 
							   4);
	
	// The x position comes from the alignment, not straight from textBounds.x; the baseline is the
	// laid-out top plus the font ascent.
	int stringXPosition = alignment.getTextX(bounds, closeXOffset, textBounds);
	int stringYBaseline = textBounds.y + fontMetrics.getAscent();

	g2d.setColor(tabPane.getForeground());
	BasicGraphicsUtils.drawString(g2d, title2, -1 /* mnemonic index */, stringXPosition, stringYBaseline);
    }
    
    private void paintBackground(Graphics2D g2d,
			 Rectangle bounds,
			 boolean selected) {

	// Draw the fill.
	g2d.setColor(selected ? SELECTED_FILL_COLOR : UNSELECTED_FILL_COLOR);
	// Adding 3 to the height pushes the bottom rounded corners below the tab bounds.
	g2d.fillRoundRect(bounds.x,bounds.y,bounds.width,bounds.height+3,CORNER_RADIUS,CORNER_RADIUS);

	// Draw the outline.
	g2d.setColor(selected ? BORDER_COLOR : UNSELECTED_BORDER_COLOR);
	g2d.drawRoundRect(bounds.x,bounds.y,bounds.width,bounds.height+3,CORNER_RADIUS,CORNER_RADIUS);
    }

    private void paintCloseButton(Graphics2D g2d,
				  Rectangle bounds,
				  boolean selected,
				  boolean rollover,
				  boolean pressed) {
	// Uses the same alignment calls as hitsCloseButton, which keeps the drawn icon and the hit
	// area in step.
	int xOffset = alignment.getCloseButtonX(bounds, closeButtons.getWidth());
	int yOffset = alignment.getCloseButtonY(bounds, closeButtons.getHeight());
        
        // Pick the close button image for the selection and rollover state.
	ImageIcon closeButton = closeButtons.getIcon(selected, rollover, pressed);
        Image buttonImage = closeButton.getImage();
        g2d.drawImage(buttonImage, xOffset, yOffset, null);
    }

    /**
     * Returns whether the specified mouse location lies within the close button of the given tab.
     */
    public boolean hitsCloseButton(Rectangle tabBounds, Point p) {
        int xOffset = closeButtons.getWidth();
        int yOffset = closeButtons.getHeight();
        int xStart = alignment.getCloseButtonX(tabBounds, xOffset);
        int yStart = alignment.getCloseButtonY(tabBounds, yOffset);
        // Both ends are inclusive: with xStart 10 and width 12, x from 10 to 22 hits, which is 13
        // columns.
        boolean hitsX = (xStart <= p.x) && (p.x <= xStart + xOffset);
        boolean hitsY = (yStart <= p.y) && (p.y <= yStart + yOffset);
        return hitsX && hitsY;
    }

    /**
     * Builds an outline with sides inset 3 pixels at the top that flare out to the full width
     * along the bottom, with 3-pixel rounded top corners.
     */
    private Shape createTabShape(Rectangle bounds) {

        final int sidebarwidth = 3 ;
        final int arcwidth = 3;
        final int arcgap = 4;
        final int lefttabbase = bounds.x + sidebarwidth;
        final int righttabbase = bounds.x + bounds.width - sidebarwidth;
        final int lefttableft = bounds.x;
        final int rightedge = bounds.x + bounds.width;
        final int curveddownwardsedge = bounds.y;

        GeneralPath path = new GeneralPath();

        path.moveTo(lefttabbase + arcwidth, curveddownwardsedge);
        path.quadTo(lefttabbase, curveddownwardsedge, lefttabbase,
                curveddownwardsedge + arcwidth);
        path.quadTo(lefttabbase, curveddownwardsedge + bounds.height, lefttableft,
                curveddownwardsedge + bounds.height);
        path.lineTo(rightedge, curveddownwardsedge + bounds.height);
        path.quadTo(righttabbase, curveddownwardsedge + bounds.height, righttabbase,
                curveddownwardsedge + arcwidth);
        path.quadTo(righttabbase, curveddownwardsedge, righttabbase - arcwidth,
                curveddownwardsedge);
        path.closePath();

        return path;

    }
}
