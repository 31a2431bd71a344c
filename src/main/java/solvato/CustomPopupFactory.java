package solvato;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * PopupFactory that always creates heavyweight popups, irrespective of the parameters.
 */

public class CustomPopupFactory extends PopupFactory {

	/**
	 * Every request gets a new window. Since hide disposes it, a popup is never reused.
	 */
	@Override
	public Popup getPopup(Component owner, Component contents, int x, int y)
	{
		return new CustomPopup( owner, contents, x, y );
	}

}
