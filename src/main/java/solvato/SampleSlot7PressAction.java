/*
 * Turns a fired action into a mouse press on the seventh sampler shortcut button. The press is
 * handled at once by the button's own mouse processing on the calling thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

class SampleSlot7PressAction extends IndexedAction {
    final ShortcutButton[] buttons;
    final DeckActions actions;
    
    /**
     * patternindex goes to IndexedAction. The array is kept by reference, so later changes to
     * buttons[6] take effect.
     */
    SampleSlot7PressAction(DeckActions actions, int patternindex, ShortcutButton[] buttons) {
        super(patternindex);
        this.actions=actions;
        this.buttons=buttons;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Sends a synthetic left-button press at (1,1) to buttons[6]; SampleSlot7ReleaseAction
        // sends the matching release, so the array needs seven entries.
        ShortcutButton button=buttons[6];
        button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }        
}
