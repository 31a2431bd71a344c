/*
 * A singleton created on first use; getInstance is synchronized, so only one instance is made. The
 * constructor is protected, so only subclasses and classes in this package can create further
 * ones. buildPopupMenu adds no logic and passes the key, the target component and the listener to
 * the inherited buildMenu.
 */
package solvato;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Builds the playlist popup menus from the messages and reaches their items by name: the text
 * look-ups of ResourceBundleManager under the name the playlist menus use.
 */
public class MenuBuilder extends ResourceBundleManager {

	private static MenuBuilder instance;

	protected MenuBuilder() {
		super();
	}

	public static synchronized MenuBuilder getInstance() {
		if (instance == null) {
			instance = new MenuBuilder();
		}
		return instance;
	}

	/** Fills the popup menu from the menu element of the key; the listener gets its actions. */
	public void buildPopupMenu(String key, JComponent menu, ActionListener listener) {
		buildMenu(key, menu, listener);
	}
}
