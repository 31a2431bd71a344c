/*
 * Turns a fired action into a synthetic mouse press on sampler shortcut button 9. The press goes
 * straight to that button's own mouse handling on the calling thread, and the ActionEvent is not
 * consulted.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Presses sampler slot 9 (buttons[8]). buttons must hold at least 9 entries.
 */
class SampleSlot9PressAction extends IndexedAction {
   /**
    * Held by reference, so replacing buttons[8] later changes which button is pressed. That entry
    * must be non-null when the action runs.
    */
   final ShortcutButton[] buttons;
   final DeckActions owner;


   SampleSlot9PressAction(final DeckActions deckActions2, final int keyIndex, final ShortcutButton[] buttons2) {
      super(keyIndex);
      this.owner = deckActions2;
      this.buttons = buttons2;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      // Processed directly rather than queued: left button, one click at (1,1), no modifiers, not
      // a popup trigger.
      this.buttons[8].processMouseEvent(
        new MouseEvent(
          this.buttons[8],
          MouseEvent.MOUSE_PRESSED,
          System.currentTimeMillis(),
          0,
          1, 1, 1,
          false,
          MouseEvent.BUTTON1));
   }
}
