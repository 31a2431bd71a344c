/*
 * Delivers a synthetic left-button MOUSE_RELEASED event straight to sample slot 3's button through
 * its processMouseEvent, as if the mouse had been let go over it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

class SampleSlot3OffAction extends IndexedAction
{
	final DeckActions owner;
	final ShortcutButton[] components;

	SampleSlot3OffAction(DeckActions owner, int keyIndex, ShortcutButton[] components)
	{
		super(keyIndex);
		this.owner = owner;
		this.components = components;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
                // Slot 3 is index 2 of the shared slot array; an array shorter than three throws
                // here.
                ShortcutButton component = components[2];
		component.processMouseEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

}
