/*
 * Button that, on each click, builds a fresh add menu, enables its entries according to the
 * current tree selection, and shows the menu just above itself, placed in the anchor component's
 * coordinates.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class AddButton2 extends SkinnableButton implements ActionListener {
	private JComponent anchor;

	public AddButton2(JComponent anchor) {
		this.anchor = anchor;
		updateUI();
		addActionListener(this);
	}

	@Override
	public void updateUI() {
		// Skinning is applied only once skin is set, and the constructor calls updateUI itself.
		if (skin != null) {
			skinItNew("general/jbutton[@id='add']");
		}
	}

	public void actionPerformed(ActionEvent ev) {
		AddPopupMenu m = new AddPopupMenu(this);
		m.refreshItemStates();
		Point thisLoc = getLocationOnScreen();
		// Example: if the button sits at y 400 in the anchor and the menu is 120 high, the menu is
		// shown at y 280.
		SwingUtilities.convertPointFromScreen(thisLoc, anchor);
		// show the popup directly above the button
		m.show(anchor, (int) thisLoc.getX(), (int) thisLoc.getY()
				- m.getPreferredSize().height);
	}
}
