package solvato;

import java.io.File;
import java.net.URI;

public class NormalizedFile extends File
{
	
	public NormalizedFile(String pathname)
	{
		super(normalizeSeparators(pathname));
	}
	
	/**
	 * Normalizes the separators of a path. UNC paths are not manipulated.
	 */
	private static String normalizeSeparators(String pathname)
	{
		if (pathname == null) return pathname;
		
		// A path starting with two backslashes is a UNC path and is left untouched.
		if (pathname.startsWith("\\\\"))
		{
			// UNC Paths should be treated in a different way.
			return pathname;
		}
		else
		{
			String retval = pathname.replace("\\\\", "\\");
			if (!Platform.isWindows())
			{
				retval = retval.replace("\\", File.separator);
			}
			return retval;
			
		}
	}
	
	public NormalizedFile(String parent, String child)
	{
		super(normalizeSeparators(parent), child);
	}

	/**
	 * The File and URI constructors do not normalize separators.
	 */
	public NormalizedFile(File parent, String child)
	{
		super(parent, child);
	}

	public NormalizedFile(URI uri)
	{
		super(uri);
	}

	/**
	 * Checks the absolute form of the path.
	 */
	@Override
	public boolean exists()
	{
		if (getAbsoluteFile() != null)
		{
			return getAbsoluteFile().exists();
		}
		return super.exists();
	}
	
}
