/*
 * Accepts any file name ending in "jar", case-sensitively and without requiring a dot.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

public class JarFileFilter2 implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return name.endsWith("jar");
	}
}
