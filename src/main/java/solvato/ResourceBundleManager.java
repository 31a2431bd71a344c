/*
 * A lazily created singleton that forwards text and menu look-ups to ConfigReader.getInstance(),
 * which it fetches anew on every call. registerListener first turns a comma-separated id into an
 * XPath key, then configures the component only when that key has an entry. createButton and
 * buildMenu pass their keys through unchanged.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * The program's texts (the messages document ConfigReader reads by XPath keys) as the deck,
 * playlist and dialog classes ask for them: strings, buttons, popup menus and the state of their
 * items. It hands every look-up on to ConfigReader.
 */
public class ResourceBundleManager {

	private static ResourceBundleManager instance;

	/**
	 * The constructor is protected rather than private, so subclasses are possible; getInstance
	 * creates the one shared instance.
	 */
	protected ResourceBundleManager() {
	}

	public static synchronized ResourceBundleManager getInstance() {
		if (instance == null) {
			instance = new ResourceBundleManager();
		}
		return instance;
	}

	/**
	 * An alias of getInstance that returns the same object.
	 */
	public static ResourceBundleManager getDefault() {
		return getInstance();
	}

	/** The texts as the settings panels read them. */
	public static AppContext3 getBundle() {
		// Returns AppContext3's own singleton, not this manager.
		return AppContext3.getInstance();
	}

	private ConfigReader reader() {
		return ConfigReader.getInstance();
	}

	public String getString(String key) {
		return reader().getString(key);
	}

	public String getText(String key) {
		return reader().getText(key);
	}

	/**
	 * A button with the text and tooltip of the entry.
	 */
	public Button createButton(String key) {
		Button button = new Button();
		reader().configure(button, key);
		return button;
	}

	/**
	 * Gives a component its text and tooltip. The id is "section,element": the element of that id
	 * in the section, e.g. "soundplayer,b_cue" is soundplayer/*[@id='b_cue'].
	 */
	public void registerListener(Component component, String id) {
		String key = id;
		int comma = id.lastIndexOf(',');
		if (comma >= 0) {
			key = id.substring(0, comma).replace(',', '/') + "/*[@id='" + id.substring(comma + 1) + "']";
		}
		// An unknown key leaves the component untouched instead of being passed to configure.
		if (reader().hasEntry(key)) {
			reader().configure(component, key);
		}
	}

	/** Fills a popup menu from the menu element of the key; the listener gets its actions. */
	public void buildMenu(String key, JComponent menu, ActionListener listener) {
		reader().loadPopupMenu(key, menu, listener);
	}

	public void populateMenu(String key, JComponent menu, ActionListener listener) {
		buildMenu(key, menu, listener);
	}

	/** The item of the menu whose name is the id, or null. */
	public JMenuItem getMenuItem(Container menu, String id) {
		return reader().findMenuItem(menu, id);
	}

	public void setItemEnabled(Container menu, String id, boolean enabled) {
		reader().setItemEnabled(menu, id, enabled);
	}
}
