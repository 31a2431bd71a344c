/*
 * Redraws deck 1's loop lights through owner.updateLoopLeds(1) when the item becomes selected;
 * deselection does nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LoopRangeItemListener implements ItemListener {

	final DeckController owner;

	LoopRangeItemListener(DeckController owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(final ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			owner.updateLoopLeds(1);
		}
	}
}
