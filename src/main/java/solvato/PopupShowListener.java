/*
 * When the tool-switch button becomes selected, shows the singleton tool menu anchored to that
 * button.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class PopupShowListener implements ItemListener {
	final MainModeToolbar owner;
	PopupShowListener(MainModeToolbar owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ToolSwitchMenu menu = ToolSwitchMenu.getInstance(owner.btnToolSwitchMenu);
			Point p2 = owner.btnToolSwitchMenu.getLocationOnScreen();
			SwingUtilities.convertPointFromScreen(p2, owner.btnToolSwitchMenu);
			// The screen point converted back into the button's own coordinates is (0,0).
			// Subtracting the menu height, for example 150, gives y = -150, so the menu sits
			// directly above the button.
			menu.show(owner.btnToolSwitchMenu, (int) p2.getX(), (int) p2.getY() - menu.getPreferredSize().height);
		}
	}
}
