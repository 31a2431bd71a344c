package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusRestartListener implements FocusListener {

    final SearchPanel2 panel;

    FocusRestartListener(SearchPanel2 panel) {
        this.panel = panel;
    }

    /**
     * Global key mappings are off while the field has focus, so typed keys reach the text instead
     * of firing actions; focusLost turns them back on.
     */
    public void focusGained(FocusEvent e) {
        // Disable keymappings when focus is set to search
        KeyMappingManager.getInstance().disableActions();

        // Restart idle-timer
        panel.idleTimer.restart();
    }

    public void focusLost(FocusEvent e) {
        // Enable keymappings when focus leaves search
        KeyMappingManager.getInstance().enableActions();
    }
}
