/*
 * Turns a fired action into a mouse release on the sixth sampler shortcut button. The release is
 * handled at once by the button's own mouse processing on the calling thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

class SampleSlot6ReleaseAction extends IndexedAction {
    final ShortcutButton[] buttons;
    final DeckActions actions;
    
    /**
     * patternindex goes to IndexedAction. The array is kept by reference, so later changes to
     * buttons[5] take effect.
     */
    SampleSlot6ReleaseAction(DeckActions actions, int patternindex, ShortcutButton[] buttons) {
        super(patternindex);
        this.actions=actions;
        this.buttons=buttons;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Sends the left-button release that pairs with SampleSlot6PressAction's press; buttons
        // must hold at least six entries.
        ShortcutButton button=buttons[5];
        button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }        
}
