/*
 * Turns a fired action into a synthetic mouse release on sampler shortcut button 14, ending the
 * press sent by SampleSlot14PressAction. The release is handled at once on the calling thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Releases sampler slot 14 (buttons[13]). buttons must hold at least 14 entries.
 */
class SampleSlot14ReleaseAction extends IndexedAction {
   /**
    * Held by reference, so replacing buttons[13] later changes which button is released. That
    * entry must be non-null when the action runs.
    */
   final ShortcutButton[] buttons;
   final DeckActions owner;


   SampleSlot14ReleaseAction(final DeckActions deckActions2, final int keyIndex, final ShortcutButton[] buttons2) {
      super(keyIndex);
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
