/*
 * Delivers a synthetic left-button MOUSE_PRESSED event straight to sample slot 5's button through
 * its processMouseEvent, as if the mouse had gone down over it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

class SampleSlot5OnAction extends IndexedAction
{
	final DeckActions owner;
	final ShortcutButton[] components;

	SampleSlot5OnAction(DeckActions owner, int keyIndex, ShortcutButton[] components)
	{
		super(keyIndex);
		this.owner = owner;
		this.components = components;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
                 // Slot 5 is index 4 of the shared slot array; an array shorter than five throws
                 // here.
                 ShortcutButton component = components[4];
		component.processMouseEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));

	}

}
