/*
 * Turns a fired action into a mouse release on the fifth sampler shortcut button. The release is
 * handled at once by the button's own mouse processing on the calling thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

class SampleSlot5ReleaseAction extends IndexedAction {
    final ShortcutButton[] buttons;
    final DeckActions actions;
    
    /**
     * patternindex goes to IndexedAction. The array is kept by reference, so later changes to
     * buttons[4] take effect.
     */
    SampleSlot5ReleaseAction(DeckActions actions, int patternindex, ShortcutButton[] buttons) {
        super(patternindex);
        this.actions=actions;
        this.buttons=buttons;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Sends a synthetic left-button release, click count 1 at (1,1), to buttons[4]; the array
        // must hold at least five entries.
        ShortcutButton button=buttons[4];
        button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }        
}
