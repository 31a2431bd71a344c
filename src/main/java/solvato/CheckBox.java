/*
 * Both constructors clear opacity so the skin behind shows through. Quiet selection works by
 * detaching the item listeners around one setSelected call.
 */
package solvato;

import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * The program's check box; transparent, so it sits on skinned panels. Its state can be set
 * without telling the item listeners.
 */
public class CheckBox extends JCheckBox {

	public CheckBox() {
		super();
		setOpaque(false);
	}

	public CheckBox(String text) {
		super(text);
		setOpaque(false);
	}

	/**
	 * Sets the state; with notify false the item listeners are not told.
	 */
	public void setSelectedNotifying(boolean selected, boolean notify) {
		if (notify) {
			setSelected(selected);
			return;
		}
		// Only item listeners are detached, so change listeners on the box still hear the new
		// state.
		ItemListener[] listeners = getItemListeners();
		for (int i = 0; i < listeners.length; i++) {
			removeItemListener(listeners[i]);
		}
		// The finally block puts the listeners back even when setSelected throws.
		try {
			setSelected(selected);
		} finally {
			for (int i = 0; i < listeners.length; i++) {
				addItemListener(listeners[i]);
			}
		}
	}
}
