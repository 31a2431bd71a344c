/*
 * One listener serves all items. The action command is compared with SwingUtils' constants and the
 * matching text operation runs on the target; any other command, undo and redo included, does
 * nothing here.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Carries out the edit popup menu's items on its text component, told apart by their action
 * command. Undo and redo run through the component's own actions, set on their items.
 */
class EditMenuHandler implements ActionListener {
    final UndoableTextComponent target;

    EditMenuHandler(UndoableTextComponent target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (SwingUtils.CUT.equals(command)) {
            target.cut();
        } else if (SwingUtils.COPY.equals(command)) {
            target.copy();
        } else if (SwingUtils.INSERT.equals(command)) {
            // The INSERT command pastes from the clipboard.
            target.paste();
        } else if (SwingUtils.DELETE.equals(command)) {
            // Delete empties the selection without touching the clipboard.
            target.replaceSelection("");
        } else if (SwingUtils.SELECT_ALL.equals(command)) {
            target.selectAll();
        }
    }
}
