/*
 * File filter that accepts any directory, so the chooser can still navigate, plus any file whose
 * absolute path ends in ukm.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * UKM file filter.
 */
public class UkmFileFilter extends FileFilter implements NamedFileFilter {
   /**
    * {@inheritDoc}
    */
   @Override
   public boolean accept(final File file) {
      // The test is case-sensitive and needs no dot, so X.UKM is rejected.
      return file.getAbsolutePath().endsWith("ukm") || file.isDirectory();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDescription() {
      return "*.ukm";
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDescription2() {
      return "ukm";
   }
}
