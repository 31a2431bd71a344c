/*
 * Accepts only the name xerces.jar, compared case-insensitively; the two-argument form ignores the
 * directory and checks the given name alone.
 */
package solvato;

import java.io.File;

import org.apache.commons.io.filefilter.IOFileFilter;

final class XercesJarFilter implements IOFileFilter
{
    
     public boolean accept(File file)
     {
         return file.getName().toLowerCase().equals("xerces.jar");
     }
        
     public boolean accept(File file, String string)
     {
    	return string.toLowerCase().equals("xerces.jar");
     }
        
}
