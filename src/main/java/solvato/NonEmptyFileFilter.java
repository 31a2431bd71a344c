/*
 * Accepts only regular files whose length is above zero; directories and empty files are rejected.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

class NonEmptyFileFilter implements FileFilter {
	final FileArchive owner;
	
	NonEmptyFileFilter(FileArchive owner) {
		this.owner = owner;
	}

	public boolean accept(File f) {
		return f.isFile() && f.length() > 0;
	}
}
