/*
 * Accepts file names ending in ".cache" or ".gz", case-sensitively, whatever the directory.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

public final class CacheFileFilter implements FilenameFilter
{
  public CacheFileFilter() {}
  
public boolean accept(File dir, String name) {
	return (name.endsWith(".cache")) || (name.endsWith(".gz"));
}
}
