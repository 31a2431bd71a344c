package solvato;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Class for handling window geometry.
 */
public class WindowGeometry
{

	 /**
	 * Returns a point with the point needed to offset a container object to the center of its
	 * parent container. This function does not do any moving around or anything, it only performs
	 * a simple calculation.
	 * 
	 * <p>
	 * Example, you want to center a child object over a parent:
	 * </p>
	 * 
	 * <pre>
	 * <tt>
	 * Point newPoint = WindowGeometry.centerOffset( parentWidth, parentHeight, childWidth, childHeight );
	 * Child.setLocation( newPoint );
	 * </tt>
	 * </pre>
	 * 
	 * @param parentWidth
	 *            The width of the parent container
	 * @param parentHeight
	 *            The height of the parent container
	 * @param childWidth
	 *            The width of the child container
	 * @param childHeight
	 *            The height of the child container
	 * @return The location (x, y position) relative to the parent container.
	 */
	static public Point centerOffset(int parentWidth, int parentHeight, int childWidth, int childHeight)
	{
		Point returnValue = new Point();

		// Get the mid position of the parent (and offset back half the child's length)
		returnValue.setLocation(parentWidth / 2, parentHeight / 2);
		// Integer division truncates toward zero: parent 800x600, child 300x201 gives (400-150,
		// 300-100) = (250, 200). A child larger than the parent gives negative offsets.
		returnValue.translate(-childWidth / 2, -childHeight / 2);

		return returnValue;
	}

	
	static public void centerOnScreen(Component c)
	{
		// Get the position of the parent (the screen)
		Dimension parent = Toolkit.getDefaultToolkit().getScreenSize();

		// Uses the full screen size, ignoring taskbars and other insets. c must already be sized,
		// or a 0x0 size puts its corner at the center.
		c.setLocation(centerOffset(parent.width, parent.height, c.getWidth(), c.getHeight()));
	}


	/**
	 * Returns the offset that centers the center object over the origin object. The location
	 * of the origin object is not taken into account.
	 * 
	 * @param origin
	 *            The object being centered over
	 * @param center
	 *            The object to be centered
	 * @return The offset relative to the origin object
	 */
	static public Point centerOver(Component origin, Component center)
	{
		int parentLocationX = (int) origin.getLocation().getX();
		int parentLocationY = (int) origin.getLocation().getY();
		int parentWidth = origin.getWidth();
		int parentHeight = origin.getHeight();
		int childW = center.getWidth();
		int childH = center.getHeight();

		// Result is relative to origin; add origin's location to place center on screen.
		Point newPoint = new Point(parentWidth / 2, parentHeight / 2);
		newPoint.translate(-childW / 2, -childH / 2);

		return newPoint;
	}

	/*
	 * Returns a dimension object from a string eg. "W,H"
	 * 
	 * @param inString String to parse into a dimension object
	 * 
	 * @return A Dimension object with the values of the string in the width/height format
	 */
	static public Dimension parseDimension(String inString)
	{
		if (inString==null) {
			return null;
		}
		// Only the first two fields are read. Spaces, non-numbers or a missing height return null;
		// "640,480" gives 640x480.
		String[] stringParams = inString.split(",");
		Dimension d = new Dimension();
	
		try {
			d.width = Integer.valueOf(stringParams[0]).intValue();
			d.height = Integer.valueOf(stringParams[1]).intValue();
	
			return d;
		} catch (Exception e) {
			return null;
		}
	}

	
	static public Rectangle parseRectangle(String inString)
	{
		if (inString==null) {
			return null;
		}
		Rectangle r = new Rectangle();
		String[] stringParams = inString.split(",");
	
		// Expects "x,y,width,height"; unlike parseDimension, bad or short input throws
		// NumberFormatException or ArrayIndexOutOfBoundsException.
		r.x = Integer.parseInt(stringParams[0]);
		r.y = Integer.parseInt(stringParams[1]);
		r.width = Integer.parseInt(stringParams[2]);
		r.height = Integer.parseInt(stringParams[3]);
	
		return r;
	}
	
	static public Rectangle parseRectangleCorners(String inString)
	{
		if (inString==null) {
			return null;
		}
		Rectangle r = new Rectangle();
		String[] stringParams = inString.split(",");
	
		// Third and fourth fields are the opposite corner: "10,20,110,70" gives x 10, y 20, width
		// 100, height 50; reversed corners give negative sizes.
		r.x = Integer.parseInt(stringParams[0]);
		r.y = Integer.parseInt(stringParams[1]);
		r.width = Integer.parseInt(stringParams[2])-r.x;
		r.height = Integer.parseInt(stringParams[3])-r.y;
	
		return r;
	}

}
