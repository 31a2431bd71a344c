/*
 * Supplies a lazily built map from "WxH" resolution keys to DefaultSkin entries, read through
 * XStream from the classpath resource /res/skins/defaultSkinsFree.xml. Any exception while loading
 * or casting is logged, and the map falls back to one hard-coded 1024x768 entry. The main method
 * writes the XML from those hard-coded entries, loads the map through getInstance and looks up
 * "1024x768", the key the fallback contains.
 */
package com.solvato.main.view.skinning;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.XStreamConfig;

public class DefaultSkinsMapFree extends HashMap{
	private static Logger logger = Logger.getLogger(DefaultSkinsMapFree.class.getName());



	public static DefaultSkinsMapFree instance;

	public static DefaultSkinsMapFree getInstance() {
		if (instance == null) {
			try {
				instance = (DefaultSkinsMapFree) XStreamConfig.getXStream().fromXML(DefaultSkinsMapFree.class.getResourceAsStream("/res/skins/"+skinFile));
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				instance = new DefaultSkinsMapFree();
				// With false the fallback exists only in memory, and no file is written.
				instance.createDefaultMap(false);
			}
		}
		return instance;
	}

	private static final String skinFile = "defaultSkinsFree.xml";

	private DefaultSkinsMapFree() {
	}
	
	private void createDefaultMap(boolean saveAsXml) {
		putSkin(new DefaultSkin(1024, 768, "skinUM30_free.jar"));
		
		if (saveAsXml) {
			try {
				// The output path is relative to the working directory, while loading uses a
				// classpath resource. A FileNotFoundException is only logged, and the map stays
				// filled.
				XStreamConfig.getXStream().toXML(this, new FileOutputStream("res/skins/"+skinFile));
			} catch (FileNotFoundException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}
	
	private void putSkin(DefaultSkin skin) {
		// The key joins width and height with "x", for example 1024 and 768 give "1024x768". Equal
		// sizes overwrite each other.
		put(skin.getWidth() +"x" + skin.getHeight(), skin);
	}


	public static void main(String[] args) {

		DefaultSkinsMapFree mapFree = new DefaultSkinsMapFree();

		mapFree.createDefaultMap(true);

		DefaultSkinsMapFree mapProfessional = DefaultSkinsMapFree.getInstance();
		System.out.println("mapProfessional = " + mapProfessional);

		
		DefaultSkin defaultSkin = (DefaultSkin) mapProfessional.get("1024x768");
		System.out.println("defaultSkin = " + defaultSkin);

	}
}
