/*
 * Accepts a file name only when the pattern matches the whole name, not just part of it; the
 * directory is ignored.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter
implements FilenameFilter
{
  final Pattern pattern;
  
  public PatternFilenameFilter(Pattern pattern)
  {
    this.pattern = pattern;
  }
  
  public boolean accept(File dir, String name)
  {
    return pattern.matcher(name).matches();
  }
}
