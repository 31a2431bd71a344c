/*
 * Mouse handling for the notes scroll pane: a click focuses the editor, and a right-button press
 * opens the shared notes menu at the pointer.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class NotesScrollMouseListener extends MouseAdapter {
	final ScrollPane scrollPane;
	final NotesPanel panel;

	NotesScrollMouseListener(NotesPanel parent, ScrollPane component) {
		panel=parent;
		scrollPane = component;
	}
	public void mouseClicked(MouseEvent e) {
		panel.editor.requestFocus();
	}
	
	public void mousePressed(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e)) {
			// The coordinates come from the event, which is relative to the scroll pane, so the
			// menu opens where the user pressed.
			NotesPopupMenu.getInstance(panel).show(scrollPane, e.getX(), e.getY());
		}
	}
	
	
}
