package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Releases shortcut slot 13 of this deck. buttons must hold at least 14 entries.
 */
class MouseReleaseSlot13Action extends IndexedAction {
   final ShortcutButton[] buttons;
   final DeckActions owner;


   MouseReleaseSlot13Action(final DeckActions deckActions2, final int deck2, final ShortcutButton[] buttons2) {
      super(deck2);
      this.owner = deckActions2;
      this.buttons = buttons2;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      // Processed directly rather than queued: left button, one click at (1,1), no modifiers, not
      // a popup trigger.
      this.buttons[13].processMouseEvent(
        new MouseEvent(
          this.buttons[13],
          MouseEvent.MOUSE_RELEASED,
          System.currentTimeMillis(),
          0,
          1, 1, 1,
          false,
          MouseEvent.BUTTON1));
   }
}
