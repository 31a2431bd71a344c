/*
 * Supplies a lazily built map from resolution keys such as "1024x768" to DefaultSkin entries, read
 * through XStream from the classpath resource /res/skins/defaultSkinsBasic.xml. If reading or
 * casting throws for any reason, a warning is logged and a fallback map with a single 1024x768
 * entry is built instead. The main method regenerates that XML file from the hard-coded entries
 * and then reads the map back through getInstance.
 */
package com.solvato.main.view.skinning;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.XStreamConfig;

public class DefaultSkinsMapBasic extends HashMap{
	private static Logger logger = Logger.getLogger(DefaultSkinsMapBasic.class.getName());



	public static DefaultSkinsMapBasic instance;

	public static DefaultSkinsMapBasic getInstance() {
		if (instance == null) {
			try {
				instance = (DefaultSkinsMapBasic) XStreamConfig.getXStream().fromXML(DefaultSkinsMapBasic.class.getResourceAsStream("/res/skins/"+skinFile));
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				instance = new DefaultSkinsMapBasic();
				// Passing false builds the fallback in memory only; nothing is written to disk.
				instance.createDefaultMap(false);
			}
		}
		return instance;
	}

	private static final String skinFile = "defaultSkinsBasic.xml";

	private DefaultSkinsMapBasic() {
	}
	
	private void createDefaultMap(boolean saveAsXml) {
		putSkin(new DefaultSkin(1024, 768, "skinUM30_basic.jar"));
		
		if (saveAsXml) {
			try {
				// Writes to a path relative to the working directory, whereas getInstance reads a
				// classpath resource. A missing folder only logs a warning.
				XStreamConfig.getXStream().toXML(this, new FileOutputStream("res/skins/"+skinFile));
			} catch (FileNotFoundException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}
	
	private void putSkin(DefaultSkin skin) {
		// A 1024x768 skin is stored under "1024x768". A later skin with the same size replaces the
		// earlier one.
		put(skin.getWidth() +"x" + skin.getHeight(), skin);
	}


	public static void main(String[] args) {

		DefaultSkinsMapBasic mapBasic = new DefaultSkinsMapBasic();

		mapBasic.createDefaultMap(true);

		DefaultSkinsMapBasic mapProfessional = DefaultSkinsMapBasic.getInstance();
		System.out.println("mapProfessional = " + mapProfessional);

		
		DefaultSkin defaultSkin = (DefaultSkin) mapProfessional.get("1280x800");
		System.out.println("defaultSkin = " + defaultSkin);

	}
}
