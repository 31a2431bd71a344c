/*
 * Filename filter accepting any name that ends with "jar"; the directory argument plays no part.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

class SkinFileFilter implements FilenameFilter {

  final SkinTableModel model;

  SkinFileFilter(SkinTableModel skintablemodel) {
    model = skintablemodel;
  }

  public boolean accept(File file, String s) {
    return s.endsWith("jar");
  }

}
