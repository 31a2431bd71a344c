/*
 * Editor used by NotesPanel for its plain text notes.
 */
package solvato;

import org.jdesktop.swingx.JXEditorPane;

/**
 * Plain text editor of the notes panel, transparent so the panel's ruled paper shows through.
 */
class NotesEditorPane extends JXEditorPane {
	final NotesPanel notesPanel;

	NotesEditorPane(NotesPanel notesPanel) {
		// Plain text content type and empty initial text, so no markup is interpreted.
		super("text/plain", "");
		this.notesPanel = notesPanel;
		setOpaque(false);
	}
}
