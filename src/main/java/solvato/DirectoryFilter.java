/*
 * File filter that accepts only directories and keeps the import task given to its constructor.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter{

    final FolderImportTask owner;

    DirectoryFilter(FolderImportTask foldertask)
    {
	owner = foldertask;
	
    }

    public boolean accept(File file) {
	return file.isDirectory();
    }
    
}
