/*
 * File chooser filter for CSV export; getDescription2 gives the bare extension that
 * CsvExportChooser appends.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CsvFileFilter extends FileFilter implements FileExtensionProvider {

	@Override
	public boolean accept(File file) {
		// Directories pass so the user can navigate; files pass when their path ends in csv.
		return file.getAbsolutePath().endsWith("csv") || file.isDirectory();
	}

	/**
	 * Returns this filter's name.
	 */
	@Override
	public String getDescription() {
		return "*.csv";
	}

	@Override
	public String getDescription2() {
		return "csv";
	}
}
