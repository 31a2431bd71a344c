/*
 * A plain holder of one panel's skin settings in public fields; the no-argument constructor leaves
 * every field null or 0, and reset returns the read settings to that state.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Skin settings of one panel as SkinApplier reads them from the skin: location, size, background
 * image and border. The skin path it is built for is kept as well.
 */
public class LcdSkinHelper {

	/** Location of the panel, null until read from the skin. */
	public Point position;
	/** Size of the panel, null until read from the skin. */
	public Dimension size;
	/** Skin path of the background image. */
	public String backgroundImage;
	/** Skin path of the border image. */
	public String backgroundPath;
	/** Width of the border in pixels. */
	public int borderWidth;
	/** The skin path the settings are read from. */
	public String skinProperties;
	/**
	 * Set to the same path as skinProperties by the one-argument constructor and, like it, left
	 * alone by reset.
	 */
	public String spec;

	public LcdSkinHelper() {
	}

	public LcdSkinHelper(String skinProperties) {
		this();
		this.skinProperties = skinProperties;
		this.spec = skinProperties;
	}

	/** Init and reset the state; the skin path is kept. */
	public void reset() {
		position = null;
		size = null;
		backgroundImage = null;
		backgroundPath = null;
		borderWidth = 0;
	}
}
