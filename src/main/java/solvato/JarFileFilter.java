/*
 * File chooser filter that shows every directory, so the user can navigate, and otherwise only
 * files whose extension is jar in any letter case. The two descriptions give the pattern form and
 * the bare extension.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

public class JarFileFilter extends FileFilter implements FileExtensionProvider {

	/**
	 * @see javax.swing.filechooser.FileFilter#accept(File)
	 */
	@Override
	public boolean accept(File f) {
	    if (f.isDirectory()) {
	        return true;
	    }

	    String extension = FilenameUtils.getExtension(f.getAbsolutePath());
        
        if (extension != null) {
            // Case is ignored, so LIB.JAR passes; a name without a dot yields an empty extension
            // and is rejected.
            if (extension.toLowerCase().equals("jar")) {
                return true;
            } else {
                return false;
            }
        }
        
	    return false;
	}

	/**
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	@Override
	public String getDescription() {
		return "*.jar";
	}

	/**
	 * @see solvato.FileExtensionProvider#getDescription2()
	 */
	public String getDescription2() {
		return "jar";
	}

}
