package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Releases shortcut slot 11 of this deck. buttons must hold at least 12 entries.
 */
class MouseReleaseSlot11Action extends IndexedAction {
   final ShortcutButton[] buttons;
   final DeckActions owner;


   MouseReleaseSlot11Action(final DeckActions deckActions2, final int deck2, final ShortcutButton[] buttons2) {
      super(deck2);
      this.owner = deckActions2;
      this.buttons = buttons2;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      // Processed directly rather than queued: left button, one click at (1,1), no modifiers, not
      // a popup trigger.
      this.buttons[11].processMouseEvent(
        new MouseEvent(
          this.buttons[11],
          MouseEvent.MOUSE_RELEASED,
          System.currentTimeMillis(),
          0,
          1, 1, 1,
          false,
          MouseEvent.BUTTON1));
   }
}
