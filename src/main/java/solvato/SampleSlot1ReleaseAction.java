/*
 * Turns a fired action into a mouse release on the first sampler shortcut button. The release is
 * handled at once by the button's own mouse processing on the calling thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

class SampleSlot1ReleaseAction extends IndexedAction {
    final ShortcutButton[] buttons;
    final DeckActions actions;
    
    /**
     * patternindex goes to IndexedAction. The array is kept by reference, so later changes to
     * buttons[0] take effect.
     */
    SampleSlot1ReleaseAction(DeckActions actions, int patternindex, ShortcutButton[] buttons) {
        super(patternindex);
        this.actions=actions;
        this.buttons=buttons;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Sends the left-button release that pairs with SampleSlot1PressAction's press; buttons
        // must hold at least one entry.
        ShortcutButton button=buttons[0];
        button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }        
}
