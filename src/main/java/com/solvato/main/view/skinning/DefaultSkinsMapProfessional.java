/*
 * Supplies a lazily built map from "WxH" resolution keys to DefaultSkin entries, read through
 * XStream from the classpath resource /res/skins/defaultSkinsProfessional.xml. If that throws, the
 * warning is logged and the full hard-coded table of nine resolutions is built in memory. The main
 * method regenerates the XML file from that table, reloads the map through getInstance and looks
 * up the key supplied by SkinKeyProvider.
 */
package com.solvato.main.view.skinning;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.SkinKeyProvider;
import solvato.XStreamConfig;

public class DefaultSkinsMapProfessional extends HashMap{
	private static Logger logger = Logger.getLogger(DefaultSkinsMapProfessional.class.getName());



	public static DefaultSkinsMapProfessional instance;

	public static DefaultSkinsMapProfessional getInstance() {
		if (instance == null) {
			try {
				instance = (DefaultSkinsMapProfessional) XStreamConfig.getXStream().fromXML(DefaultSkinsMapProfessional.class.getResourceAsStream("/res/skins/"+skinFile));
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				instance = new DefaultSkinsMapProfessional();
				instance.createDefaultMap(false);
			}
		}
		return instance;
	}

	private static final String skinFile = "defaultSkinsProfessional.xml";

	private DefaultSkinsMapProfessional() {
	}
	
	private void createDefaultMap(boolean saveAsXml) {
		// Nine resolutions map onto three skin jars. 800x600 and 1024x600 use the netbook jar,
		// 1024x768, 1280x800 and 1366x768 use the standard jar, and 1280x1024, 1440x900, 1680x1050
		// and 2048x1152 use the wf jar. Lookups need an exact key, so a size such as 1920x1080
		// finds no entry.
		putSkin(new DefaultSkin(800, 600, "skinUM30_pro_netbook.jar"));
		putSkin(new DefaultSkin(1024, 600, "skinUM30_pro_netbook.jar"));
		putSkin(new DefaultSkin(1024, 768, "skinUM30_pro.jar"));
		putSkin(new DefaultSkin(1280, 800, "skinUM30_pro.jar"));
		putSkin(new DefaultSkin(1366, 768, "skinUM30_pro.jar"));
		putSkin(new DefaultSkin(1280, 1024, "skinUM30_pro_wf.jar"));
		putSkin(new DefaultSkin(1440, 900, "skinUM30_pro_wf.jar"));
		putSkin(new DefaultSkin(1680, 1050, "skinUM30_pro_wf.jar"));
		putSkin(new DefaultSkin(2048, 1152, "skinUM30_pro_wf.jar"));
		
		if (saveAsXml) {
			try {
				// Relative to the working directory, unlike the classpath read in getInstance.
				// Failure to open the file is only logged.
				XStreamConfig.getXStream().toXML(this, new FileOutputStream("res/skins/"+skinFile));
			} catch (FileNotFoundException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}
	
	private void putSkin(DefaultSkin skin) {
		put(skin.getWidth() +"x" + skin.getHeight(), skin);
	}


	public static void main(String[] args) {

		DefaultSkinsMapProfessional mapProfessional = new DefaultSkinsMapProfessional();

		mapProfessional.createDefaultMap(true);

		DefaultSkinsMapProfessional mapProfessional2 = DefaultSkinsMapProfessional.getInstance();
		System.out.println("mapProfessional = " + mapProfessional2);

		
		// get returns null when the provider's key has no entry in the map.
		DefaultSkin defaultSkin = (DefaultSkin) mapProfessional2.get(SkinKeyProvider.getKey());
		System.out.println("defaultSkin = " + defaultSkin);

	}
}
