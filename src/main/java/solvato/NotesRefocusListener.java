package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotesRefocusListener implements ActionListener {
	final NotesPanel panel;

	NotesRefocusListener(NotesPanel parent) {
		panel=parent;
	}

    //When the notes have been idle, move focus elsewhere.
    public void actionPerformed(ActionEvent e) {
        // Focus is moved only while the main window holds focus.
        if (MainWindow.getInstance().getFocusOwner() != null) {
            panel.transferFocusBackward();
        }
    }
}
