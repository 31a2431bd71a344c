/*
 * Delivers a synthetic left-button MOUSE_PRESSED event straight to sample slot 2's button through
 * its processMouseEvent, as if the mouse had gone down over it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

class SampleSlot2OnAction extends IndexedAction
{
	final DeckActions owner;
	final ShortcutButton[] components;

	SampleSlot2OnAction(DeckActions owner, int keyIndex, ShortcutButton[] components)
	{
		super(keyIndex);
		this.owner = owner;
		this.components = components;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
                // Slot 2 is index 1 of the shared slot array; an array shorter than two throws
                // here.
                ShortcutButton component = components[1];
		component.processMouseEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));

	}

}
