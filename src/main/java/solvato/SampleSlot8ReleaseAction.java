/*
 * Turns a fired action into a synthetic mouse release on sampler shortcut button 8, ending the
 * press sent by SampleSlot8PressAction. The release is handled at once on the calling thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Releases sampler slot 8 (buttons[7]). buttons must hold at least 8 entries.
 */
class SampleSlot8ReleaseAction extends IndexedAction {
   /**
    * Held by reference, so replacing buttons[7] later changes which button is released. That entry
    * must be non-null when the action runs.
    */
   final ShortcutButton[] buttons;
   final DeckActions owner;


   SampleSlot8ReleaseAction(final DeckActions deckActions2, final int keyIndex, final ShortcutButton[] buttons2) {
      super(keyIndex);
      this.owner = deckActions2;
      this.buttons = buttons2;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      // Processed directly rather than queued: left button, one click at (1,1), no modifiers, not
      // a popup trigger.
      this.buttons[7].processMouseEvent(
        new MouseEvent(
          this.buttons[7],
          MouseEvent.MOUSE_RELEASED,
          System.currentTimeMillis(),
          0,
          1, 1, 1,
          false,
          MouseEvent.BUTTON1));
   }
}
