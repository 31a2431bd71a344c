/*
 * File chooser filter that shows all directories, so the user can move between them. Files pass
 * only when their extension is xml in any case, e.g. db.XML.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class XmlFileFilter extends FileFilter {
  final VirtualDjImportStep page;

  XmlFileFilter(VirtualDjImportStep page) {
    this.page = page;    
  }

  @Override
  public String getDescription() {
    return ".xml (VirtualDJ database file)";
  }

  @Override
  public boolean accept(File f) {
    // passes all directories
    if (f.isDirectory()) {
      return true;
    }

    if (f.isFile()) {
      String ext = FileExtensions.getExtension(f);
      if (ext != null && ext.toLowerCase().equals("xml")) {
        return true;
      }
    }

    return false;
  }
}
