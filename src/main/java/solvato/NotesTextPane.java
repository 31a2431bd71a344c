/*
 * Notes editor using a 14 point font and no opaque fill, letting the painted background show.
 */
package solvato;

class NotesTextPane extends NotesEditorPane {
	final NotesPanel owner;

	NotesTextPane(NotesPanel parent) {
		super(parent);		
		this.owner=parent;
	}
	
	public void updateUI() {
		super.updateUI();
		setFont(this.getFont().deriveFont(14f));
		setOpaque(false);
  }
}
