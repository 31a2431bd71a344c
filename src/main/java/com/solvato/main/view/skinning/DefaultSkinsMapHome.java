/*
 * Supplies a lazily built map from "WxH" resolution keys to DefaultSkin entries, read through
 * XStream from the classpath resource /res/skins/defaultSkinsHome.xml. When loading or casting
 * throws, the exception is logged and a single 1024x768 entry is built in memory instead. The main
 * method writes that default map to the XML file and then loads it back through getInstance to
 * print it.
 */
package com.solvato.main.view.skinning;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.XStreamConfig;

public class DefaultSkinsMapHome extends HashMap{
	private static Logger logger = Logger.getLogger(DefaultSkinsMapHome.class.getName());



	public static DefaultSkinsMapHome instance;

	public static DefaultSkinsMapHome getInstance() {
		if (instance == null) {
			try {
				instance = (DefaultSkinsMapHome) XStreamConfig.getXStream().fromXML(DefaultSkinsMapHome.class.getResourceAsStream("/res/skins/"+skinFile));
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				instance = new DefaultSkinsMapHome();
				// Fallback only: false keeps this from writing the XML file.
				instance.createDefaultMap(false);
			}
		}
		return instance;
	}

	private static final String skinFile = "defaultSkinsHome.xml";

	private DefaultSkinsMapHome() {
	}
	
	private void createDefaultMap(boolean saveAsXml) {
		
		putSkin(new DefaultSkin(1024, 768, "skinUM30_home.jar"));
		
		if (saveAsXml) {
			try {
				// Writes relative to the working directory, while getInstance reads from the
				// classpath. If the file cannot be opened, only a warning is logged.
				XStreamConfig.getXStream().toXML(this, new FileOutputStream("res/skins/"+skinFile));
			} catch (FileNotFoundException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}
	
	private void putSkin(DefaultSkin skin) {
		// The map key is width + "x" + height, so 1024x768 becomes "1024x768".
		put(skin.getWidth() +"x" + skin.getHeight(), skin);
	}


	public static void main(String[] args) {

		DefaultSkinsMapHome mapHome = new DefaultSkinsMapHome();

		mapHome.createDefaultMap(true);

		DefaultSkinsMapHome mapProfessional = DefaultSkinsMapHome.getInstance();
		System.out.println("mapProfessional = " + mapProfessional);

		
		DefaultSkin defaultSkin = (DefaultSkin) mapProfessional.get("1280x800");
		System.out.println("defaultSkin = " + defaultSkin);

	}
}
