/*
 * Loads a key=value properties file and copies every entry into the system properties whose name
 * is not yet set. The loaded Properties are returned as well.
 */
package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the start-up settings file (lib/config.ini, key=value lines) and makes each entry a
 * system property, so the program's System.getProperty look-ups see it. A property already given
 * on the command line (-D) keeps its value. A missing file changes nothing.
 */
public class ConfigLoader {

	private static final Logger logger = Logger.getLogger(ConfigLoader.class.getName());

	public static Properties load(File file) {
		Properties properties = new Properties();
		// A null file is logged as "No config file null" and treated like an absent file.
		if (file == null || !file.isFile()) {
			logger.info("No config file " + file);
			return properties;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			properties.load(in);
		} catch (IOException e) {
			logger.log(Level.WARNING, "Can not read " + file, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.log(Level.FINE, "", e);
				}
			}
		}
		for (Enumeration names = properties.propertyNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			// Only unset names are written, so -D values win. Values are trimmed and names are
			// not, and the returned Properties keep the untrimmed values.
			if (System.getProperty(name) == null) {
				System.setProperty(name, properties.getProperty(name).trim());
			}
		}
		return properties;
	}
}
