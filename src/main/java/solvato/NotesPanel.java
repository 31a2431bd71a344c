/*
 * Builds the notes editing surface: an editor inside a transparent scroll pane over a lined paper
 * background, backed by a Note object. Focus and document listeners disable key-mapped shortcuts
 * while the user edits and restart a one-shot idle timer; when the timer fires, the refocus
 * listener moves focus away. A shared transfer handler turns drops into appended lines. Loading
 * and saving start their own threads, which drive the file choosers and read or write the editor
 * text.
 */
package solvato;

import com.solvato.widgets.noteblock.Note;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.Scrollable;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;
import org.jdesktop.swingx.painter.RectanglePainter;

public class NotesPanel extends JXPanel implements Scrollable {
	
	JXEditorPane editor;
	
	public static Color BACKGROUND_COLOR = new Color(0xf2d9a7);
	
	private JXPanel contentPanel;
	
	private Logger logger = Logger.getLogger(this.getClass().getName());
	
	private Note note;
	
	private SkinManager theme = SkinManager.getInstance();
	
	/**
	 * One-shot idle timer: the focus and document listeners restart it, and after 15 seconds
	 * without a restart it fires the refocus listener once.
	 */
	Timer idleTimer = new Timer(15000, new NotesRefocusListener(this));

	public NotesPanel() {
		idleTimer.setInitialDelay(15000);
	    idleTimer.setRepeats(false);
		
		setBackgroundPainter(new MattePainter(new Color(0x333333)));

		setLayout(
				new MigLayout("insets 0, fill" , "[grow]", "[grow]")
				);
		
		contentPanel = new JXPanel();
	
		editor = new NotesTextPane(this);
		editor.addFocusListener(new NotesFocusListener(this));
		editor.getDocument().addDocumentListener(new NotesDocumentListener(this));
		editor.setDragEnabled(true);
		// One handler instance serves both the editor and the scroll pane, so a drop on the margin
		// is handled the same way as a drop on the text.
		NotesTransferHandler transferHandler = new NotesTransferHandler(this);
		editor.setTransferHandler(transferHandler);
		
		// The top inset equals one text line, so with a line height of 17 the constraint reads
		// "insets 17 20 10 10, fill".
		int lineHeight = editor.getFontMetrics(editor.getFont()).getHeight();
		
		contentPanel.setLayout(new MigLayout(
				"insets " + (lineHeight * 1) +  " 20 10 10, fill",
				"[grow]",
				"[grow]")
				);
		
		ScrollPane scrollPane = new NotesScrollPane(this,  editor);
		scrollPane.addMouseListener(new NotesScrollMouseListener(this, scrollPane));
		
		scrollPane.setTransferHandler(transferHandler);


		contentPanel.add(scrollPane, "grow, hmin 0, wmin 0");
		
		setupBackground();
		
		add(contentPanel,"grow , wmin 0"); 
		
		note = new Note();
	}

	
	public boolean getScrollableTracksViewportWidth() {
	    return false;
	}
	//returns the current note with the editor's text as content
	public Note getNote() {
		// The editor's current text is copied into the note on each call, so the returned note
		// always reflects what is on screen.
		if(note==null) return null;
		
		note.setContent(editor.getText());
		return note;
	}
	
	private void setupBackground() {
		StripePainter pinstriper1= new StripePainter(BACKGROUND_COLOR, ColorUtils2.scaleColor(BACKGROUND_COLOR, 0.95), 10);
		NotesLinePainter linePainter = new NotesLinePainter(this);
		
		RectanglePainter rectanglePainter = new RectanglePainter(BACKGROUND_COLOR, BACKGROUND_COLOR);
		
		// Painters run in array order: the solid fill first, then the stripes, then the margin
		// line on top.
		CompoundPainter compoundPainter = new CompoundPainter(new Painter[] {rectanglePainter, pinstriper1, linePainter} );
		
		
		contentPanel.setBackgroundPainter(compoundPainter);
		
	}
	private void setupTexturedBackground() {
    	PinstripePainter pinstriper1= new PinstripePainter(ColorUtils2.scaleColor(BACKGROUND_COLOR, 0.95), 90.0);
    	// The stripe spacing is one pixel less than the line height, so stripes track the text
    	// lines.
    	pinstriper1.setSpacing(editor.getFontMetrics(editor.getFont()).getHeight() - 1);
    	
    	RectanglePainter rectanglePainter = new RectanglePainter(BACKGROUND_COLOR, Color.black);
    	rectanglePainter.setBorderWidth(0.0f);
    	CompoundPainter compoundPainter = new CompoundPainter(new Painter[] {rectanglePainter, pinstriper1} );
    	
		contentPanel.setBackgroundPainter(compoundPainter );
}
	
	public void setNote(Note note) {
		this.note=note;
		
		editor.setText(note.getContent());
	}
	
	public void clearText() {
		editor.setText("");
	}
	
	public void appendText(String text) {
		// Existing text is trimmed before joining, so "a\n\n" plus "b" becomes "a\nb"; with empty
		// or all-blank content the new text replaces it outright.
		String contentText = editor.getText().trim();
		
		if (!contentText.isEmpty()) {
			editor.setText(contentText + "\n" + text);
		} else {
			editor.setText(text);
		}
	}
	
	public void loadNote() {
		// The chooser and the file reading run on a new thread, not on the calling thread.
		NotesLoadThread notesLoadThread = new NotesLoadThread(this);
		notesLoadThread.start();
	}
	
	public void saveNote() {
		NotesSaveThread notesSaveThread = new NotesSaveThread(this);
		notesSaveThread.start();
	}



}
