/*
 * An existing folder returns true at once; otherwise mkdirs is tried and a warning is logged when
 * it reports false.
 */
package solvato;

import java.io.File;
import java.util.logging.Logger;

/**
 * Creates a folder together with all missing parent folders.
 */
public class DirectoryCreator {

	private static final Logger logger = Logger.getLogger(DirectoryCreator.class.getName());

	/**
	 * True when the folder exists afterwards.
	 */
	public static boolean createDirectories(String path) {
		File dir = new File(path);
		if (dir.isDirectory()) {
			return true;
		}
		boolean created = dir.mkdirs();
		if (!created) {
			logger.warning("Can not create folder " + path);
		}
		// mkdirs also reports false when the folder appeared in the meantime, so the final
		// isDirectory check still counts that as success.
		return created || dir.isDirectory();
	}
}
