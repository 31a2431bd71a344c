/*
 * Looks up localized strings from the resource bundle named by bundleName, which is loaded once
 * when the class initializes. The constants are keys for common edit actions.
 */
package solvato;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SwingxText {
	
	private static ResourceBundle bundle;
	
    public static String bundleName = "swingx";
    
	public static final String UNDO = "undo";
	public static final String COPY = "copy";
	public static final String CUT = "cut";
	public static final String PASTE = "paste";
	public static final String DELETE = "delete";
	public static final String SELECT_ALL = "select_all";

	
	static {
	try {
	    bundle = ResourceBundle.getBundle(bundleName);
	    } catch (MissingResourceException mre) {
	        System.err.println(mre);
	    }
        }
				
		public static String getText( final String key) {
            return bundle.getString( key);
            }
        
		}
