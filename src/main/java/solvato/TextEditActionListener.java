package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

/**
 * Sends edit action commands to a text component. copy, cut, paste and select_all call the
 * matching method, and delete clears the selection. undo and any other command do nothing.
 */
final class TextEditActionListener implements ActionListener {
    final JTextComponent target;

    TextEditActionListener(JTextComponent target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();
        if (action.equals("undo")) {
            // undo is not handled
        } else if (action.equals("copy")) {
        	target.copy();
        } else if (action.equals("cut")) {
            target.cut();
        } else if (action.equals("delete")) {
        	// Replacing the selection with an empty string removes the text without touching the
        	// clipboard, unlike cut.
        	target.replaceSelection("");
        }else if (action.equals("paste")) {
            target.paste();
        } else if (action.equals("select_all")) {
            target.selectAll();
        }
    }
}
