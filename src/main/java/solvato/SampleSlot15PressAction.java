/*
 * Turns a fired action into a synthetic mouse press on sampler shortcut button 15. The press goes
 * straight to that button's own mouse handling on the calling thread, and the ActionEvent is not
 * consulted.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Presses sampler slot 15 (buttons[14]). buttons must hold at least 15 entries.
 */
class SampleSlot15PressAction extends IndexedAction {
   /**
    * Held by reference, so replacing buttons[14] later changes which button is pressed. That entry
    * must be non-null when the action runs.
    */
   final ShortcutButton[] buttons;
   final DeckActions owner;


   SampleSlot15PressAction(final DeckActions deckActions2, final int keyIndex, final ShortcutButton[] buttons2) {
      super(keyIndex);
      this.owner = deckActions2;
      this.buttons = buttons2;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      // Processed directly rather than queued: left button, one click at (1,1), no modifiers, not
      // a popup trigger.
      this.buttons[14].processMouseEvent(
        new MouseEvent(
          this.buttons[14],
          MouseEvent.MOUSE_PRESSED,
          System.currentTimeMillis(),
          0,
          1, 1, 1,
          false,
          MouseEvent.BUTTON1));
   }
}
