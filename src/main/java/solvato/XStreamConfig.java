package solvato;

import com.thoughtworks.xstream.XStream;
import com.solvato.main.view.skinning.DefaultSkin;
import com.solvato.main.view.skinning.DefaultSkinsMapProfessional;

/**
 * Configure xstream object.
 * 
 */
public class XStreamConfig {
	/**
	 * One shared XStream instance, configured once when the class loads.
	 */
	private static XStream xstream = new XStream();
	
	static {
		// Maps the XML element names to the default skin classes.
		xstream.alias("defaultskin", DefaultSkin.class);
		xstream.alias("defaultskins", DefaultSkinsMapProfessional.class);
		// The default skin maps are read back from the program's own resources.
		xstream.allowTypesByWildcard(new String[] { "com.solvato.main.view.skinning.**" });
	}
	
	public static XStream getXStream() {
		return xstream;
	}
	
}
