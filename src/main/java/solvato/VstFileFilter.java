/*
 * Chooser filter that accepts directories and files whose path ends in "dll"; the match is
 * case-sensitive, so "PLUGIN.DLL" is not shown.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class VstFileFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		return (f.getAbsolutePath().endsWith("dll") ||
				f.isDirectory());
	}

	@Override
	public String getDescription() {
		return "VST-Plugin (*.dll);";
	}
}
