/*
 * Asks for a target file on its own thread and writes the editor's whole text to it.
 */
package solvato;

class NotesSaveThread extends Thread {
	final NotesPanel panel;

	NotesSaveThread(NotesPanel parent) {
		super();
		panel = parent;
	}
		public void run() {		
		
		FileChooserDialog2 dialog = FileChooserFactory.getInstance().createTextSaveChooser();
		// A null selection means the dialog gave no choice, so nothing is written.
		if(dialog.getSelection()==null) return;
		FileCopier.writeText(dialog.getSelectedFile(), panel.editor.getText());		
	}
}
