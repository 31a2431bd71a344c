package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;

/**
 * The PatternTile class is used to create a tile used in painting paint pattern areas.
 */
class PatternTile
{
	/** The default size of side of the tile. */
	static final int TILE_SIZE = 64;
	
	/** The size of the tile. */
	static Dimension tileSize = new Dimension(TILE_SIZE, TILE_SIZE);
	
	/** The image of the tile. */
	transient Image image;

	/** The shadow color. */
	Color shadowColor;
	/** The hightlight color. */
	Color highlightColor;
	/** The background color. */
	Color backgroundColor;
	
	private GraphicsConfiguration config;

	/**
	 * createImage must run before paintPattern, because paintPattern draws into the image field
	 * and does not create it.
	 */
	public PatternTile(GraphicsConfiguration config, Color shadowColor, Color highlightColor, Color backgroundColor) 
	{
		this.config = config;
		
		this.shadowColor = shadowColor;
		this.highlightColor = highlightColor;
		this.backgroundColor = backgroundColor;
		createImage();
		paintPattern();
	}

	/**
	 * A null config matches only a null config. The colors are compared with equals on this tile's
	 * fields, so those three colors must be non-null.
	 */
	public boolean matches(GraphicsConfiguration config, Color shadowColor, Color highlightColor, Color backgroundColor)
	{
		if (this.config != null) 
		{
			if (!this.config.equals(config))
				return false;
		}
		else if (config != null)
			return false;

		return (this.shadowColor.equals(shadowColor) && this.highlightColor.equals(highlightColor)
				&& this.backgroundColor.equals(backgroundColor));

	}

	public Image getImage() 
	{
		return image;
	}

	public Dimension getSize() 
	{
		return tileSize;
	}

	private void paintPattern() 
	{
		Graphics g = image.getGraphics();
		
		// clear the image
		g.setColor(backgroundColor);
		g.fillRect(0, 0, TILE_SIZE, TILE_SIZE);
		
		// fill in the black pixels of the pattern
		g.setColor(shadowColor);
		// Each 4×4 cell gets shadow pixels at (0,0) and (2,2) and highlight pixels at (1,1) and
		// (3,3). Because 64 is a multiple of 4, copies of the tile placed side by side continue
		// the dot grid without a seam.
		for (int x=0; x<TILE_SIZE; x+=4) 
			for (int y=0; y<TILE_SIZE; y+=4) 
			{
				// A line whose two endpoints are the same draws a single pixel.
				g.drawLine(x, y, x, y);
				g.drawLine(x+2, y+2, x+2, y+2);
			}
		
		// fill in the white pixels of the pattern
		g.setColor(highlightColor);
		for (int x=0; x<TILE_SIZE; x+=4) 
			for (int y=0; y<TILE_SIZE; y+=4) 
			{
				g.drawLine(x+1, y+1, x+1, y+1);
				g.drawLine(x+3, y+3, x+3, y+3);
			}

		g.dispose();
	}

	private void createImage() 
	{
		if (config != null) 
		{
			// BITMASK is chosen only when the background is the TRANSPARENT instance itself, since
			// the test compares references.
			image = config.createCompatibleImage(TILE_SIZE, TILE_SIZE,
					(backgroundColor != PatternIcon.TRANSPARENT) ? Transparency.OPAQUE : Transparency.BITMASK);
		} 
		else 
		{
			// Palette index 0 is the background, 1 the shadow and 2 the highlight. Index 0 becomes
			// the transparent pixel only for TRANSPARENT; -1 means no transparent index.
			int[] cmap = {	backgroundColor.getRGB(), shadowColor.getRGB(), highlightColor.getRGB() };

			IndexColorModel icm = new IndexColorModel(8, 3, cmap, 0, false, 
					(backgroundColor == PatternIcon.TRANSPARENT) ? 0 : -1,
					DataBuffer.TYPE_BYTE);

			image = new BufferedImage(TILE_SIZE, TILE_SIZE, BufferedImage.TYPE_BYTE_INDEXED, icm);
		}
	}
}
