package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.plaf.metal.MetalLookAndFeel;

 /**
  * An Icon that fills its area with repeated dotted PatternTile images. Tiles are shared by all
  * instances through the static cache.
  */
 public class PatternIcon implements Icon
 {
/** The transparent color. */
static final Color TRANSPARENT = new Color(0, 0, 0, 0);

/** Half of the width of the icon. */
protected int halfWidth;

/** Half of the height of the icon. */
protected int halfHeight;
/** The hightlight color. */
protected Color highlight;
/** The dark shadow color. */
protected Color darkShadow;
/** The shadow color. */
protected Color shadow;

/** The tile cache. */
protected static Vector tileCache = new Vector();

/** The last tile. */
protected PatternTile lastTile;



public PatternIcon(Dimension size)
{
    this(size.width, size.height);
}


public PatternIcon(int width, int height)
{
    this(width, 
	 height,
	 MetalLookAndFeel.getPrimaryControlHighlight(),
	 MetalLookAndFeel.getPrimaryControlDarkShadow(), 
	 MetalLookAndFeel.getPrimaryControlShadow());
}


public PatternIcon(int width, int height, Color highlight, Color darkShadow, Color shadow)
{
	setSize(width, height);
	setColors(highlight, darkShadow, shadow);
}

/**
 * Get tile for current graphics config from cache.
 * 
 * @param config
 *            graphics config
 * @param highlight
 *            hightlight color
 * @param darkShadow
 *            dark shadow color
 * @param shadow
 *            shadow color
 * @return the right tile
 */
private PatternTile getTile(GraphicsConfiguration config, Color highlight, Color darkShadow, Color shadow) 
{
	PatternTile tile = null;

	// The tile from the last paint is tried first, so repeated paints skip the scan of the shared
	// cache.
	if ((lastTile != null) && lastTile.matches(config, highlight, darkShadow, shadow)) 
	{
		tile = lastTile;
	} 
	else 
	{
		// This is a linear scan, and nothing here removes entries. The cache keeps one tile for
		// each distinct configuration and color set it has seen.
		Enumeration cache = tileCache.elements();
		while (cache.hasMoreElements()) 
		{
			PatternTile cachedTile = (PatternTile) cache.nextElement();
			if (cachedTile.matches(config, highlight, darkShadow, shadow)) 
			{
				tile = cachedTile;
				break;
			}
		}

		if (tile == null) 
		{
			// The icon's highlight becomes the tile's shadow color, darkShadow its highlight
			// color, and shadow its background. This is the same order matches is called with
			// above.
			tile = new PatternTile(config, this.highlight, this.darkShadow, this.shadow);
			tileCache.addElement(tile);
		}
	}

	return tile;
}


/**
 * Set the size of this icon.
 * 
 * @param size
 *            new size
 */
public void setSize(Dimension size) 
{
	setSize(size.width, size.height);
}

/**
 * Set the size of this icon.
 * 
 * @param width
 *            new width
 * @param height
 *            new height
 */
public void setSize(int width, int height) 
{
	// Integer halving rounds odd sizes down, so a width of 11 paints 10 pixels wide.
	halfWidth = width / 2;
	halfHeight = height / 2;
}

/**
 * Set colors of this icon.
 * 
 * @param highlight
 *            hightlight color
 * @param darkShadow
 *            dark shadow color
 * @param shadow
 *            shadow color
 */
public void setColors(Color highlight, Color darkShadow, Color shadow) 
{
	this.highlight = highlight;
	this.darkShadow = darkShadow;

	// A null shadow becomes the TRANSPARENT instance, which PatternTile recognizes by reference
	// and gives a transparent background.
	if (shadow == null) 
	{
		this.shadow = TRANSPARENT;
	} 
	else 
	{
		this.shadow = shadow;
	}
}

/**
 * Paints this icon
 * 
 * @param c
 *            the component
 * @param g
 *            the graphics
 * @param x
 *            the x coordinate of the location to paint the icon
 * @param y
 *            the y coordinate of the location to paint the icon
 */
public void paintIcon(Component c, Graphics g, int x, int y)
 {
	// Graphics that are not Graphics2D give a null config, and the tile then falls back to a
	// byte-indexed image.
	GraphicsConfiguration config = (g instanceof Graphics2D) ? ((Graphics2D) g)
					.getDeviceConfiguration() : null;

	lastTile = getTile(config, highlight, darkShadow, shadow);

	int tileWidth = lastTile.getSize().width;
	int tileHeight = lastTile.getSize().height;

	int xOffset = getIconWidth();
	int yOffset = getIconHeight();

	int startX = x;
	int startY = y;

	int endX = startX + xOffset;
	int endY = startY + yOffset;

	// Partial tiles at the right and bottom edges copy only the top-left w×h part of the tile. A
	// width of 150 with 64-pixel tiles draws widths 64, 64 and 22.
	for (int curY = startY; curY < endY; curY += tileHeight) 
	{
		int h = Math.min(endY - curY, tileHeight);
		for (int curX = startX; curX < endX; curX += tileWidth) 
		{
			int w = Math.min(endX - curX, tileWidth);
			// Every copy starts at source (0,0), so the pattern restarts at each tile boundary.
			// That stays continuous because the tile size is a multiple of 4.
			g.drawImage(lastTile.getImage(), curX, curY, curX + w, curY + h, 0, 0, w, h, null);
		}
	}
}

/**
 * Get width of this icon.
 */
public int getIconWidth() 
{
	return halfWidth * 2;
}

/**
 * @see javax.swing.Icon#getIconHeight()
 */
public int getIconHeight() 
{
    return halfHeight * 2;
}

}
