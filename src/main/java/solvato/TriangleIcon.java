package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * A simple icon with a triangle shape
 *
 */
public class TriangleIcon implements Icon {

	/**
	 * The color
	 */
	private Color color;
	/**
	 * Size
	 */
	private Dimension size;
	
	/**
	 * The direction
	 */
	public static final int DIRECTION_UP = 0;
	
	/**
	 * The direction
	 */
	public static final int DIRECTION_RIGHT = 1;
	
	/**
	 * The direction
	 */
	public static final int DIRECTION_DOWN = 2;
	
	/**
	 * The direction
	 */
	public static final int DIRECTION_LEFT = 3;
	
	/**
	 * Icon direction...
	 */
	private int direction;

	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @param color the color to set
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * @return the size
	 */
	public Dimension getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(Dimension size) {
		this.size = size;
	}

	/**
	 * @return the direction
	 */
	public int getDirection() {
		return direction;
	}

	/**
	 * @param direction the direction to set
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * Constructor...
	 * @param direction
	 * @param size
	 * @param color2
	 */
	public TriangleIcon(int direction,Dimension size, Color color2){
		this.direction = direction;
		this.size = size;
		this.color = color2;
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		
		Graphics2D g2 = (Graphics2D)g;
		
		g2.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING, 
			RenderingHints.VALUE_ANTIALIAS_ON);
		
		Point up = new Point(0,0);
		Point right = new Point(0,0);
		Point left = new Point(0,0);
		// Vertices are relative to (0,0) inside the size box; any direction other than DOWN, RIGHT
		// or LEFT draws the up triangle.
		if (direction == DIRECTION_DOWN){
			up = new Point(0,0);
			// DOWN with size 10x8 gives (0,0), (10,0), (5,8).
			right = new Point(size.width,0);
			left = new Point(size.width/2,size.height);
		}else if (direction == DIRECTION_RIGHT){
			up = new Point(0,0);
			// RIGHT with size 10x8 gives (0,0), (10,4), (0,8).
			right = new Point(size.width,size.height/2);
			left = new Point(0,size.height);
		}else if (direction == DIRECTION_LEFT){
			up = new Point(0,size.height/2);
			right = new Point(size.width,0);
			left = new Point(size.width,size.height);
		}else{// center up 
				up = new Point(size.width/2,0);
				right = new Point(size.width,size.height);
				left = new Point(0,size.height);
		}
		int[] xp = new int[]{up.x,right.x,left.x};
		int[] yp = new int[]{up.y,right.y,left.y};
		Polygon p = new Polygon(xp,yp,xp.length);
		
		g2.setColor(color);
		
		// Translating back afterwards leaves the caller's Graphics at its former origin.
		g2.translate(x,y);
		g2.fillPolygon(p);
		g2.translate(-x,-y);
		
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconWidth()
	 */
	public int getIconWidth() {
		// Width and height follow the current size, so setSize also changes what layout sees.
		return size.width;
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconHeight()
	 */
	public int getIconHeight() {
		return size.height;
	}

	
	
}
