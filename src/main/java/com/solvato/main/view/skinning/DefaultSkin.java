/*
 * A value whose three fields are set only by the constructor, with no setters.
 */
package com.solvato.main.view.skinning;

/**
 * The default skin for one screen size: width and height of the screen and the name of the skin
 * file (e.g. "skinUM30_free.jar") in the default skins folder. Read from and written to the
 * default skins XML by XStream (element "defaultskin").
 */
public class DefaultSkin {

	private int width;
	private int height;
	private String skinURL;

	public DefaultSkin(int width, int height, String skinURL) {
		this.width = width;
		this.height = height;
		this.skinURL = skinURL;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * The file name of the skin in the default skins folder.
	 */
	public String getSkinURL() {
		return skinURL;
	}

	public String toString() {
		// Gives text such as 1280x800: name.jar, for lists and logs.
		return width + "x" + height + ": " + skinURL;
	}
}
