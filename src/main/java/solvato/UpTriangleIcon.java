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
 * Always fills a triangle with its apex at the bottom centre, centred in the component; the x and
 * y passed to paintIcon and the enabled flag do not affect painting.
 */
public class UpTriangleIcon implements Icon {

	private boolean enabled;

	private Color color;

	private Dimension size;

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
	 * @return the enabled state
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param enabled the enabled state to set
	 */
	public void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}

	/**
	 * @param active
	 * @param icnDefaultSize
	 * @param color2
	 */
	public UpTriangleIcon(boolean active, Dimension icnDefaultSize,Color color2) {

		this.enabled = active;
		this.size = icnDefaultSize;
		this.color = color2;

	}



	/* (non-Javadoc)
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D)g.create();
		
		g2.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING, 
			RenderingHints.VALUE_ANTIALIAS_ON);
		
		
		
				Point center = new Point(0,0);
				Point limit = new Point(size.width,0);
				Point bottom = new Point(size.width/2,size.height);
				
				int[] xp = new int[]{bottom.x,limit.x,center.x};
				int[] yp = new int[]{bottom.y,limit.y,center.y};
				Polygon p = new Polygon(xp,yp,xp.length);
				
				// A 20x20 component and an 8x6 icon give an offset of (6,7).
				g2.translate(c.getWidth()/2-getIconWidth()/2, c.getHeight()/2-getIconHeight()/2);	
				g2.setColor(color);
				g2.fillPolygon(p);
				

				g2.dispose();
	
		
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconWidth()
	 */
	public int getIconWidth() {
		
		return size.width;
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconHeight()
	 */
	public int getIconHeight() {
		
		return size.height;
	}
	

	
	
    
    
}
