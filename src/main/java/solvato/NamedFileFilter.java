/*
 * A file filter that also supplies a descriptive name.
 */
package solvato;

import java.io.FileFilter;

public interface NamedFileFilter extends FileFilter
{
	public String getDescription2();
}
